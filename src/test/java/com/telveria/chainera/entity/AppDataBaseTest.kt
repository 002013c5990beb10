/*
 * Exercises the Room database from AppDataBase.getInstance() along two paths: HomePresenter's
 * category fetch, which stores the server's list and later shows it again from that cache, and the
 * plate DAO's save and deleteAll. clearAllTables runs before each test so rows left by one test
 * are not read by another.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.AppHost
import com.telveria.chainera.entity.db.AppDataBase
import com.telveria.chainera.presenter.HomePresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDataBaseTest {

    /**
     * A getter rather than a stored value, so each use calls getInstance again.
     */
    private val db get() = AppDataBase.getInstance()

    @Before
    fun clear() = db.clearAllTables()

    @Test
    fun homeCategoriesAreCachedAndShownFromTheCacheNextTime() {
        val server = AppHost.startServer()
        try {
            val shown = ArrayList<List<String>>()
            // The callback appends the names of each delivered list, so shown records every
            // delivery in order.
            HomePresenter(null) { list -> shown.add(list.map { it.categoryName }) }.getCategory()
            assertTrue(AppHost.pump { shown.isNotEmpty() })
            val names = listOf("行业资讯", "技术解读", "政策法规", "人物访谈")
            // Exactly one delivery on the first open, since the cache was empty and so had nothing
            // to show.
            assertEquals(listOf(names), shown)
            assertEquals(names, db.categoryDao().getCategoryList().map { it.categoryName })
            // Rows keep the server order as sortNum 1 to 4.
            assertEquals(listOf(1, 2, 3, 4), db.categoryDao().getCategoryList().map { it.sortNum })

            // Second open: the cache shows at once and the same server list is not delivered again.
            HomePresenter(null) { list -> shown.add(list.map { it.categoryName }) }.getCategory()
            // A fixed wait rather than a condition, because the check is that no further delivery
            // arrives; the second entry in shown comes from the cache.
            AppHost.pump(1500)
            assertEquals(listOf(names, names), shown)
        } finally {
            server.stop()
        }
    }

    @Test
    fun followedPlatesAreReplacedKeepingTheSavedOrder() {
        val dao = db.plateDao()
        // These two rows are removed by deleteAll, so ids 9 and 10 must not appear in the result.
        dao.save(listOf(PlateEntity(id = "9", name = "以太坊"), PlateEntity(id = "10", name = "比特币")))
        dao.deleteAll()
        val plates = listOf(
            PlateEntity(id = "12", name = "NFT", children = arrayListOf(PlateEntity(id = "13"))),
            PlateEntity(id = "3", name = "DeFi", sortNum = 2),
        )
        dao.save(plates)
        // Saving id 3 again replaces that row in place: the name becomes "DeFi 2" while it stays
        // second after id 12.
        dao.save(listOf(PlateEntity(id = "3", name = "DeFi 2", sortNum = 2)))
        val stored = dao.getCategoryList()
        assertEquals(listOf("12" to "NFT", "3" to "DeFi 2"), stored.map { it.id to it.name })
        // Children passed to save come back empty from the DAO.
        assertTrue(stored[0].children.isEmpty())
    }
}
