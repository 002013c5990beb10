/*
 * Shows a three-column cascading picker of province, city and school names built from a list of
 * SchoolEntity, and returns the chosen school's id and name through onSelect. setData has to run
 * before showDialog, because showDialog returns without showing while allSchoolList is empty. The
 * three name lists and the three indexes are shared state. The select listeners rewrite the lower
 * columns when a higher column changes, and the confirm handler reads the id by walking
 * allSchoolList with all three indexes.
 */
package com.telveria.chainera.popwindow

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.telveria.chainera.R
import com.telveria.chainera.entity.SchoolEntity
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.widget.EasyPopup.EasyPopup
import com.telveria.chainera.widget.datepicker.PickerView

class ChooseSchoolPop(val context: Activity, val onSelect: (String, String) -> Unit) {

    private lateinit var dialog: EasyPopup

    lateinit var pv_province: PickerView
    lateinit var pv_city: PickerView
    lateinit var pv_school: PickerView
    lateinit var iv_cancel: ImageView
    lateinit var tvSure: TextView

    /**
     * setData replaces this by reference without copying it, and the three name lists below are
     * always rebuilt from it.
     */
    var allSchoolList = ArrayList<SchoolEntity>()

    var provinceList = ArrayList<String>()
    var cityList = ArrayList<String>()
    var schoolList = ArrayList<String>()

    /**
     * Positions into allSchoolList, its cs entries and their ss entries. They survive between
     * shows, so reopening without a preselected school scrolls back to the last picks.
     */
    var provinceIndex = 0
    var cityIndex = 0
    var schoolIndex = 0

    init {
        init()
    }

    fun init(){
        dialog = EasyPopup.create()
            .setContentView(context, R.layout.pop_choose_school)
            .setAnimationStyle(R.style.PopUpWindow_Tran_Anim)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setFocusable(true)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply() as EasyPopup

        iv_cancel = dialog.findViewById(R.id.iv_cancel)
        tvSure = dialog.findViewById(R.id.tv_sure)

        pv_province = dialog.findViewById(R.id.pv_province)
        pv_city = dialog.findViewById(R.id.pv_city)
        pv_school = dialog.findViewById(R.id.pv_school)

        iv_cancel.setOnClickListener {
            dismiss()
        }

        // The id is looked up through all three indexes, so they must stay in step with the lists
        // on screen, and the name comes from schoolList at the same school index.
        tvSure.setOnClickListener {
            val schoolId = allSchoolList[provinceIndex].cs[cityIndex].ss[schoolIndex].id
            LogUtil.showLog("----------------学校id:${schoolId}  学校名称:${schoolList[schoolIndex]}")

            onSelect(schoolId ,schoolList[schoolIndex])

            dismiss()
        }

        pv_province.setAutoTextSizeEnable(true, 4)
        pv_city.setAutoTextSizeEnable(true, 4)
        pv_school.setAutoTextSizeEnable(true, 8)
        pv_province.setCanScrollLoop(false)
        pv_city.setCanScrollLoop(false)
        pv_school.setCanScrollLoop(false)

        // A new province resets city and school to 0 and refills both columns from that province's
        // first cs entry. indexOf returns the first equal name, so duplicate names resolve to the
        // earliest entry.
        pv_province.setOnSelectListener { itemView, itemString ->
            //当省改变之后 更新市列表和 学校列表

            provinceIndex = provinceList.indexOf(itemString)
            cityIndex = 0
            cityList.clear()

            allSchoolList[provinceIndex].cs.forEach {
                cityList.add(it.cn)
            }
            schoolIndex = 0
            schoolList.clear()

            allSchoolList[provinceIndex].cs[0].ss.forEach {
                schoolList.add(it.sn)
            }
            pv_city.setDataList(cityList)
            pv_school.setDataList(schoolList)
        }

        // Only the school column is refilled here, and provinceIndex stays as the province
        // listener left it.
        pv_city.setOnSelectListener { itemView, itemString ->
            //当市改变之后 更新 学校列表
            cityIndex = cityList.indexOf(itemString)

            schoolIndex = 0
            schoolList.clear()

            allSchoolList[provinceIndex].cs[cityIndex].ss.forEach {
                schoolList.add(it.sn)
            }
            pv_school.setDataList(schoolList)

        }

        // This only records the position, which the confirm handler reads later.
        pv_school.setOnSelectListener { itemView, itemString ->
            schoolIndex = schoolList.indexOf(itemString)
        }
    }

    fun showDialog(anchorView: View?, schoolName: String, schoolId: String) {
        if (context.isFinishing || context.isDestroyed) return
        // Returns early with no data, since the index lookups below need at least one entry.
        if (allSchoolList.isEmpty()) return

        //     根据已选学校定位省、市、学校的下标
        if (schoolName.isNotEmpty() && schoolId.isNotEmpty()){
            // With a preselected name and id, every entry is scanned and the last school matching
            // both sets the indexes. For example, a match at allSchoolList[2].cs[1].ss[0] gives 2,
            // 1, 0. With no match the previous indexes stay, and without a preselection the
            // columns keep their earlier lists.
            provinceList.clear()
            cityList.clear()
            schoolList.clear()
            allSchoolList.forEachIndexed { index, schoolEntity ->
            provinceList.add(schoolEntity.pn)

            schoolEntity.cs.forEachIndexed { index1, city ->

                city.ss.forEachIndexed { index2, school ->
                    if (school.id == schoolId && schoolName == school.sn){
                        provinceIndex = index
                        cityIndex = index1
                        schoolIndex = index2
                    }
                }
            }
        }

        // The city and school columns are built only for the located province and city.
        allSchoolList[provinceIndex].cs.forEach {
            cityList.add(it.cn)
        }

        allSchoolList[provinceIndex].cs[cityIndex].ss.forEach {
            schoolList.add(it.sn)
        }


        pv_province.setDataList(provinceList)
        pv_city.setDataList(cityList)
        pv_school.setDataList(schoolList)

        }

        // Each column scrolls to its stored index before the popup opens.
        pv_province.setSelected(provinceIndex)
        pv_city.setSelected(cityIndex)
        pv_school.setSelected(schoolIndex)

        // anchorView must be non-null here, because the !! throws otherwise.
        dialog.showAtAnchorView(anchorView!!, 4, 3)
    }

    private fun dismiss() {
        dialog.dismiss()
    }

    /**
     * Expects a non-empty list whose first entry has at least one cs entry, since the first
     * columns come from allSchoolList[0].cs[0]. All three indexes restart at 0.
     */
    fun setData(allList: ArrayList<SchoolEntity>) {
        allSchoolList = allList
        provinceIndex = 0
        cityIndex = 0
        schoolIndex = 0

        provinceList.clear()
        cityList.clear()
        schoolList.clear()
        allSchoolList.forEachIndexed { index, schoolEntity ->
            provinceList.add(schoolEntity.pn)
        }
        allSchoolList[0].cs.forEach {
            cityList.add(it.cn)
        }
        allSchoolList[0].cs[0].ss.forEach {
            schoolList.add(it.sn)
        }
        pv_province.setDataList(provinceList)
        pv_city.setDataList(cityList)
        pv_school.setDataList(schoolList)
    }
}
