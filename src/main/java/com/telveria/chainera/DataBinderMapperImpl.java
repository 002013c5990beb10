/*
 * Maps Android layout resource ids to the binding class that wraps an inflated view of that
 * layout, and answers the reverse-lookup and naming questions the data binding library asks a
 * mapper. A resource id is first turned into a dense internal id from 1 to 88 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then reads the root view's tag and picks one of two
 * switch methods by the block of 50 the internal id falls in; the matching case checks the tag
 * text before it constructs the binding. getLayoutId goes the other way, from a tag string to a
 * resource id, through InnerLayoutIdLookup, and convertBrIdToString names binding-variable ids
 * through InnerBrLookup. The tables are filled in static initializers and only read afterwards,
 * and collectDependencies returns two further mappers that the library can consult alongside this
 * one.
 */
package com.telveria.chainera;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.databinding.ActivityAboutUsBindingImpl;
import com.telveria.chainera.databinding.ActivityAnswerDetailsBindingImpl;
import com.telveria.chainera.databinding.ActivityArticleEditBindingImpl;
import com.telveria.chainera.databinding.ActivityAuthBindingImpl;
import com.telveria.chainera.databinding.ActivityColumnDetailsBindingImpl;
import com.telveria.chainera.databinding.ActivityCompanyAuthBindingImpl;
import com.telveria.chainera.databinding.ActivityCreatorAuthBindingImpl;
import com.telveria.chainera.databinding.ActivityCreatorBindingImpl;
import com.telveria.chainera.databinding.ActivityFeedbackBindingImpl;
import com.telveria.chainera.databinding.ActivityFileDownloadBindingImpl;
import com.telveria.chainera.databinding.ActivityGuideBindingImpl;
import com.telveria.chainera.databinding.ActivityHelpServiceBindingImpl;
import com.telveria.chainera.databinding.ActivityHotActivityBindingImpl;
import com.telveria.chainera.databinding.ActivityIntegralBindingImpl;
import com.telveria.chainera.databinding.ActivityLikePlateBindingImpl;
import com.telveria.chainera.databinding.ActivityMainBindingImpl;
import com.telveria.chainera.databinding.ActivityMedalBindingImpl;
import com.telveria.chainera.databinding.ActivityMoreUserBindingImpl;
import com.telveria.chainera.databinding.ActivityMyCollectionBindingImpl;
import com.telveria.chainera.databinding.ActivityMyColumnBindingImpl;
import com.telveria.chainera.databinding.ActivityMyFansBindingImpl;
import com.telveria.chainera.databinding.ActivityMyQuestionBindingImpl;
import com.telveria.chainera.databinding.ActivityMypublishArticalBindingImpl;
import com.telveria.chainera.databinding.ActivityMypublishPostBindingImpl;
import com.telveria.chainera.databinding.ActivityNewsBindingImpl;
import com.telveria.chainera.databinding.ActivityNewsSystemBindingImpl;
import com.telveria.chainera.databinding.ActivityOrderBindingImpl;
import com.telveria.chainera.databinding.ActivityPaySuccessBindingImpl;
import com.telveria.chainera.databinding.ActivityPhoneLoginBindingImpl;
import com.telveria.chainera.databinding.ActivityPlateBindingImpl;
import com.telveria.chainera.databinding.ActivityPlatePostBindingImpl;
import com.telveria.chainera.databinding.ActivityPostDetailsBindingImpl;
import com.telveria.chainera.databinding.ActivityProxy1BindingImpl;
import com.telveria.chainera.databinding.ActivityProxy2BindingImpl;
import com.telveria.chainera.databinding.ActivityProxy3BindingImpl;
import com.telveria.chainera.databinding.ActivityProxy4BindingImpl;
import com.telveria.chainera.databinding.ActivityProxy5BindingImpl;
import com.telveria.chainera.databinding.ActivityPublishAtUsersBindingImpl;
import com.telveria.chainera.databinding.ActivityPublishBindingImpl;
import com.telveria.chainera.databinding.ActivityPublishChooseBindingImpl;
import com.telveria.chainera.databinding.ActivityQuestionBindingImpl;
import com.telveria.chainera.databinding.ActivityQuestionDetailsBindingImpl;
import com.telveria.chainera.databinding.ActivityRankListBindingImpl;
import com.telveria.chainera.databinding.ActivityRedVactivityBindingImpl;
import com.telveria.chainera.databinding.ActivityRightsBindingImpl;
import com.telveria.chainera.databinding.ActivitySearchBindingImpl;
import com.telveria.chainera.databinding.ActivitySearchCreatorBindingImpl;
import com.telveria.chainera.databinding.ActivitySearchQuestionBindingImpl;
import com.telveria.chainera.databinding.ActivitySelectAuthBindingImpl;
import com.telveria.chainera.databinding.ActivitySigninBindingImpl;
import com.telveria.chainera.databinding.ActivityStartBindingImpl;
import com.telveria.chainera.databinding.ActivityStudentAuthBindingImpl;
import com.telveria.chainera.databinding.ActivityTaskBindingImpl;
import com.telveria.chainera.databinding.ActivityTeacherAuthBindingImpl;
import com.telveria.chainera.databinding.ActivityTopicBindingImpl;
import com.telveria.chainera.databinding.ActivityTypeArticleBindingImpl;
import com.telveria.chainera.databinding.ActivityUpdateBindingImpl;
import com.telveria.chainera.databinding.ActivityUserBindingImpl;
import com.telveria.chainera.databinding.ActivityUserInfoBindingImpl;
import com.telveria.chainera.databinding.ActivityVerifiCodeBindingImpl;
import com.telveria.chainera.databinding.ActivityVisitorBindingImpl;
import com.telveria.chainera.databinding.ActivityWebviewBindingImpl;
import com.telveria.chainera.databinding.ActivityWriteAnswerBindingImpl;
import com.telveria.chainera.databinding.FragChainCourseBindingImpl;
import com.telveria.chainera.databinding.FragChainNewsBindingImpl;
import com.telveria.chainera.databinding.FragColumnBindingImpl;
import com.telveria.chainera.databinding.FragColumnInnerBindingImpl;
import com.telveria.chainera.databinding.FragCommunityBindingImpl;
import com.telveria.chainera.databinding.FragCommunityInnerBindingImpl;
import com.telveria.chainera.databinding.FragCreatorBindingImpl;
import com.telveria.chainera.databinding.FragFollowBindingImpl;
import com.telveria.chainera.databinding.FragHomeNewBindingImpl;
import com.telveria.chainera.databinding.FragHotBindingImpl;
import com.telveria.chainera.databinding.FragHotQuestionBindingImpl;
import com.telveria.chainera.databinding.FragMeNewBindingImpl;
import com.telveria.chainera.databinding.FragMyCollectionBindingImpl;
import com.telveria.chainera.databinding.FragMypublishPostBindingImpl;
import com.telveria.chainera.databinding.FragNewsBindingImpl;
import com.telveria.chainera.databinding.FragPublishAtUsersBindingImpl;
import com.telveria.chainera.databinding.FragQuestionBindingImpl;
import com.telveria.chainera.databinding.FragReportBindingImpl;
import com.telveria.chainera.databinding.FragUserQuestionBindingImpl;
import com.telveria.chainera.databinding.LayoutIntegralTipBindingImpl;
import com.telveria.chainera.databinding.LayoutTitleBindingImpl;
import com.telveria.chainera.databinding.LayoutVideoControllerBindingImpl;
import com.telveria.chainera.databinding.PopChooseAreaBindingImpl;
import com.telveria.chainera.databinding.PopChooseLevelBindingImpl;
import com.telveria.chainera.databinding.PopCommonBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Unknown layout ids and unknown tags give null or 0 here rather than an exception. A known layout
 * whose view tag is missing or does not match makes the binder methods throw. Adding a layout
 * touches four places that must agree: a constant, a put in the static block, a switch case in the
 * method that owns its block of 50, and a tag entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run consecutively from 1, because SparseIntArray.get returns 0 for a key it does
   * not hold, and getDataBinder reads any result not above 0 as "not one of ours". Each constant
   * appears in exactly one put in the static block and exactly one switch case. Renumbering a
   * constant therefore moves its layout between switch methods if it crosses a multiple of 50.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYANSWERDETAILS = 2;

  private static final int LAYOUT_ACTIVITYARTICLEEDIT = 3;

  private static final int LAYOUT_ACTIVITYAUTH = 4;

  private static final int LAYOUT_ACTIVITYCOLUMNDETAILS = 5;

  private static final int LAYOUT_ACTIVITYCOMPANYAUTH = 6;

  private static final int LAYOUT_ACTIVITYCREATOR = 7;

  private static final int LAYOUT_ACTIVITYCREATORAUTH = 8;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 9;

  private static final int LAYOUT_ACTIVITYFILEDOWNLOAD = 10;

  private static final int LAYOUT_ACTIVITYGUIDE = 11;

  private static final int LAYOUT_ACTIVITYHELPSERVICE = 12;

  private static final int LAYOUT_ACTIVITYHOTACTIVITY = 13;

  private static final int LAYOUT_ACTIVITYINTEGRAL = 14;

  private static final int LAYOUT_ACTIVITYLIKEPLATE = 15;

  private static final int LAYOUT_ACTIVITYMAIN = 16;

  private static final int LAYOUT_ACTIVITYMEDAL = 17;

  private static final int LAYOUT_ACTIVITYMOREUSER = 18;

  private static final int LAYOUT_ACTIVITYMYCOLLECTION = 19;

  private static final int LAYOUT_ACTIVITYMYCOLUMN = 20;

  private static final int LAYOUT_ACTIVITYMYFANS = 21;

  private static final int LAYOUT_ACTIVITYMYQUESTION = 22;

  private static final int LAYOUT_ACTIVITYMYPUBLISHARTICAL = 23;

  private static final int LAYOUT_ACTIVITYMYPUBLISHPOST = 24;

  private static final int LAYOUT_ACTIVITYNEWS = 25;

  private static final int LAYOUT_ACTIVITYNEWSSYSTEM = 26;

  private static final int LAYOUT_ACTIVITYORDER = 27;

  private static final int LAYOUT_ACTIVITYPAYSUCCESS = 28;

  private static final int LAYOUT_ACTIVITYPHONELOGIN = 29;

  private static final int LAYOUT_ACTIVITYPLATE = 30;

  private static final int LAYOUT_ACTIVITYPLATEPOST = 31;

  private static final int LAYOUT_ACTIVITYPOSTDETAILS = 32;

  private static final int LAYOUT_ACTIVITYPROXY1 = 33;

  private static final int LAYOUT_ACTIVITYPROXY2 = 34;

  private static final int LAYOUT_ACTIVITYPROXY3 = 35;

  private static final int LAYOUT_ACTIVITYPROXY4 = 36;

  private static final int LAYOUT_ACTIVITYPROXY5 = 37;

  private static final int LAYOUT_ACTIVITYPUBLISH = 38;

  private static final int LAYOUT_ACTIVITYPUBLISHATUSERS = 39;

  private static final int LAYOUT_ACTIVITYPUBLISHCHOOSE = 40;

  private static final int LAYOUT_ACTIVITYQUESTION = 41;

  private static final int LAYOUT_ACTIVITYQUESTIONDETAILS = 42;

  private static final int LAYOUT_ACTIVITYRANKLIST = 43;

  private static final int LAYOUT_ACTIVITYREDVACTIVITY = 44;

  private static final int LAYOUT_ACTIVITYRIGHTS = 45;

  private static final int LAYOUT_ACTIVITYSEARCH = 46;

  private static final int LAYOUT_ACTIVITYSEARCHCREATOR = 47;

  private static final int LAYOUT_ACTIVITYSEARCHQUESTION = 48;

  private static final int LAYOUT_ACTIVITYSELECTAUTH = 49;

  /**
   * Id 50 is the last one handled by internalGetViewDataBinding0, because (50 - 1) / 50 is 0 in
   * integer division.
   */
  private static final int LAYOUT_ACTIVITYSIGNIN = 50;

  /**
   * Id 51 opens the second block: (51 - 1) / 50 is 1, so activity_start and every layout after it
   * are built by internalGetViewDataBinding1. A layout whose id crosses this boundary needs its
   * case moved to the other method as well.
   */
  private static final int LAYOUT_ACTIVITYSTART = 51;

  private static final int LAYOUT_ACTIVITYSTUDENTAUTH = 52;

  private static final int LAYOUT_ACTIVITYTASK = 53;

  private static final int LAYOUT_ACTIVITYTEACHERAUTH = 54;

  private static final int LAYOUT_ACTIVITYTOPIC = 55;

  private static final int LAYOUT_ACTIVITYTYPEARTICLE = 56;

  private static final int LAYOUT_ACTIVITYUPDATE = 57;

  private static final int LAYOUT_ACTIVITYUSER = 58;

  private static final int LAYOUT_ACTIVITYUSERINFO = 59;

  private static final int LAYOUT_ACTIVITYVERIFICODE = 60;

  private static final int LAYOUT_ACTIVITYVISITOR = 61;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 62;

  private static final int LAYOUT_ACTIVITYWRITEANSWER = 63;

  /**
   * Fragment layouts continue the same sequence at 64 instead of restarting at 1. One lookup table
   * and one numbering therefore cover activities, fragments, the layout_ files and the pop_ files
   * alike.
   */
  private static final int LAYOUT_FRAGCHAINCOURSE = 64;

  private static final int LAYOUT_FRAGCHAINNEWS = 65;

  private static final int LAYOUT_FRAGCOLUMN = 66;

  private static final int LAYOUT_FRAGCOLUMNINNER = 67;

  private static final int LAYOUT_FRAGCOMMUNITY = 68;

  private static final int LAYOUT_FRAGCOMMUNITYINNER = 69;

  private static final int LAYOUT_FRAGCREATOR = 70;

  private static final int LAYOUT_FRAGFOLLOW = 71;

  private static final int LAYOUT_FRAGHOMENEW = 72;

  private static final int LAYOUT_FRAGHOT = 73;

  private static final int LAYOUT_FRAGHOTQUESTION = 74;

  private static final int LAYOUT_FRAGMENEW = 75;

  private static final int LAYOUT_FRAGMYCOLLECTION = 76;

  private static final int LAYOUT_FRAGMYPUBLISHPOST = 77;

  private static final int LAYOUT_FRAGNEWS = 78;

  private static final int LAYOUT_FRAGPUBLISHATUSERS = 79;

  private static final int LAYOUT_FRAGQUESTION = 80;

  private static final int LAYOUT_FRAGREPORT = 81;

  private static final int LAYOUT_FRAGUSERQUESTION = 82;

  /**
   * The three layout_ entries take ids 83 to 85. They sit wholly in the second block, since (83 -
   * 1) / 50 and (85 - 1) / 50 are both 1.
   */
  private static final int LAYOUT_LAYOUTINTEGRALTIP = 83;

  private static final int LAYOUT_LAYOUTTITLE = 84;

  private static final int LAYOUT_LAYOUTVIDEOCONTROLLER = 85;

  /**
   * The pop_ layouts close the sequence at 86 to 88.
   */
  private static final int LAYOUT_POPCHOOSEAREA = 86;

  private static final int LAYOUT_POPCHOOSELEVEL = 87;

  /**
   * The highest id, 88, equals the entry count, which is also the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to the map in InnerLayoutIdLookup. An id of 101 would give
   * method index (101 - 1) / 50 = 2, which getDataBinder has no case for, so that view would get
   * null. Ids up to 100 still route to the second method.
   */
  private static final int LAYOUT_POPCOMMON = 88;

  /**
   * Translates the app's R.layout resource ids, which are large and sparse, into the small
   * internal ids above. SparseIntArray keeps its int keys unboxed and sorted and finds them by
   * binary search. A lookup of any layout not put here yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(88);

  static {
    // Runs once, when the class is initialized, and nothing writes to the table afterwards; the
    // class initialization rules of the language make the finished table visible to every later
    // reader. Each put pairs one resource id with one constant, and a repeated key would overwrite
    // the earlier pair.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer_details, LAYOUT_ACTIVITYANSWERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_edit, LAYOUT_ACTIVITYARTICLEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_column_details, LAYOUT_ACTIVITYCOLUMNDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_auth, LAYOUT_ACTIVITYCOMPANYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_creator, LAYOUT_ACTIVITYCREATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_creator_auth, LAYOUT_ACTIVITYCREATORAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_download, LAYOUT_ACTIVITYFILEDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_service, LAYOUT_ACTIVITYHELPSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_activity, LAYOUT_ACTIVITYHOTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral, LAYOUT_ACTIVITYINTEGRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_like_plate, LAYOUT_ACTIVITYLIKEPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_medal, LAYOUT_ACTIVITYMEDAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_user, LAYOUT_ACTIVITYMOREUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_collection, LAYOUT_ACTIVITYMYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_column, LAYOUT_ACTIVITYMYCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_fans, LAYOUT_ACTIVITYMYFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_question, LAYOUT_ACTIVITYMYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mypublish_artical, LAYOUT_ACTIVITYMYPUBLISHARTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mypublish_post, LAYOUT_ACTIVITYMYPUBLISHPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news, LAYOUT_ACTIVITYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_system, LAYOUT_ACTIVITYNEWSSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order, LAYOUT_ACTIVITYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_success, LAYOUT_ACTIVITYPAYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_login, LAYOUT_ACTIVITYPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plate, LAYOUT_ACTIVITYPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plate_post, LAYOUT_ACTIVITYPLATEPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_details, LAYOUT_ACTIVITYPOSTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_proxy1, LAYOUT_ACTIVITYPROXY1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_proxy2, LAYOUT_ACTIVITYPROXY2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_proxy3, LAYOUT_ACTIVITYPROXY3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_proxy4, LAYOUT_ACTIVITYPROXY4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_proxy5, LAYOUT_ACTIVITYPROXY5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish, LAYOUT_ACTIVITYPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_at_users, LAYOUT_ACTIVITYPUBLISHATUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_choose, LAYOUT_ACTIVITYPUBLISHCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question, LAYOUT_ACTIVITYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_details, LAYOUT_ACTIVITYQUESTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rank_list, LAYOUT_ACTIVITYRANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_red_vactivity, LAYOUT_ACTIVITYREDVACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rights, LAYOUT_ACTIVITYRIGHTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_creator, LAYOUT_ACTIVITYSEARCHCREATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_question, LAYOUT_ACTIVITYSEARCHQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_auth, LAYOUT_ACTIVITYSELECTAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signin, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_auth, LAYOUT_ACTIVITYSTUDENTAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task, LAYOUT_ACTIVITYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_auth, LAYOUT_ACTIVITYTEACHERAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic, LAYOUT_ACTIVITYTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_type_article, LAYOUT_ACTIVITYTYPEARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update, LAYOUT_ACTIVITYUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user, LAYOUT_ACTIVITYUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verifi_code, LAYOUT_ACTIVITYVERIFICODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_visitor, LAYOUT_ACTIVITYVISITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_write_answer, LAYOUT_ACTIVITYWRITEANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_chain_course, LAYOUT_FRAGCHAINCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_chain_news, LAYOUT_FRAGCHAINNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_column, LAYOUT_FRAGCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_column_inner, LAYOUT_FRAGCOLUMNINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_community, LAYOUT_FRAGCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_community_inner, LAYOUT_FRAGCOMMUNITYINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_creator, LAYOUT_FRAGCREATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_follow, LAYOUT_FRAGFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_home_new, LAYOUT_FRAGHOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_hot, LAYOUT_FRAGHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_hot_question, LAYOUT_FRAGHOTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_me_new, LAYOUT_FRAGMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_my_collection, LAYOUT_FRAGMYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_mypublish_post, LAYOUT_FRAGMYPUBLISHPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_news, LAYOUT_FRAGNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_publish_at_users, LAYOUT_FRAGPUBLISHATUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_question, LAYOUT_FRAGQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_report, LAYOUT_FRAGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_user_question, LAYOUT_FRAGUSERQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_integral_tip, LAYOUT_LAYOUTINTEGRALTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title, LAYOUT_LAYOUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_controller, LAYOUT_LAYOUTVIDEOCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_choose_area, LAYOUT_POPCHOOSEAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_choose_level, LAYOUT_POPCHOOSELEVEL);
    // pop_common is the last pair. A layout missing from this block is never bound by
    // getDataBinder, even if its case and its tag entry exist, because the lookup returns 0 and
    // routing stops there.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_common, LAYOUT_POPCOMMON);
  }

  /**
   * Builds the binding for internal ids 1 through 50. Each case compares the view's tag with a
   * fixed string of the form layout/<name>_0 and, on a match, constructs that layout's BindingImpl
   * from the component and the view. Any other tag, including one belonging to a different layout,
   * ends in an IllegalArgumentException that echoes the tag received.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is always one of this class's constants, never an R.layout value. Passing a
    // resource id straight in would match no case and fall through to null.
    switch(internalId) {
      case  LAYOUT_ACTIVITYABOUTUS: {
        // The constant string is the receiver of equals, so a null tag would compare false instead
        // of raising a NullPointerException. getDataBinder rejects null tags before calling here,
        // so reaching the throw below means a non-null tag that differs.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // For example, if the view's tag is "layout/activity_auth_0" while the id says
        // activity_about_us, the message reads "The tag for activity_about_us is invalid.
        // Received: layout/activity_auth_0", naming the expected layout and the tag actually
        // found.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYANSWERDETAILS: {
        if ("layout/activity_answer_details_0".equals(tag)) {
          return new ActivityAnswerDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_answer_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYARTICLEEDIT: {
        if ("layout/activity_article_edit_0".equals(tag)) {
          return new ActivityArticleEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_article_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTH: {
        if ("layout/activity_auth_0".equals(tag)) {
          return new ActivityAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLUMNDETAILS: {
        if ("layout/activity_column_details_0".equals(tag)) {
          return new ActivityColumnDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_column_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPANYAUTH: {
        if ("layout/activity_company_auth_0".equals(tag)) {
          return new ActivityCompanyAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_company_auth is invalid. Received: " + tag);
      }
      // activity_creator (7) and activity_creator_auth (8) have separate constants, tags and
      // binding classes. equals compares whole strings, so "layout/activity_creator_0" never
      // matches the tag checked in case 8, and the reverse holds too.
      case  LAYOUT_ACTIVITYCREATOR: {
        if ("layout/activity_creator_0".equals(tag)) {
          return new ActivityCreatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_creator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATORAUTH: {
        if ("layout/activity_creator_auth_0".equals(tag)) {
          return new ActivityCreatorAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_creator_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILEDOWNLOAD: {
        if ("layout/activity_file_download_0".equals(tag)) {
          return new ActivityFileDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_file_download is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDE: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new ActivityGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELPSERVICE: {
        if ("layout/activity_help_service_0".equals(tag)) {
          return new ActivityHelpServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOTACTIVITY: {
        if ("layout/activity_hot_activity_0".equals(tag)) {
          return new ActivityHotActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hot_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTEGRAL: {
        if ("layout/activity_integral_0".equals(tag)) {
          return new ActivityIntegralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_integral is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIKEPLATE: {
        if ("layout/activity_like_plate_0".equals(tag)) {
          return new ActivityLikePlateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_like_plate is invalid. Received: " + tag);
      }
      // The same check guards activity_main. A view tagged for any other layout but looked up
      // under id 16 throws here rather than receiving a binding whose fields would not fit its
      // views.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEDAL: {
        if ("layout/activity_medal_0".equals(tag)) {
          return new ActivityMedalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_medal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOREUSER: {
        if ("layout/activity_more_user_0".equals(tag)) {
          return new ActivityMoreUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCOLLECTION: {
        if ("layout/activity_my_collection_0".equals(tag)) {
          return new ActivityMyCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCOLUMN: {
        if ("layout/activity_my_column_0".equals(tag)) {
          return new ActivityMyColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_column is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYFANS: {
        if ("layout/activity_my_fans_0".equals(tag)) {
          return new ActivityMyFansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_fans is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYQUESTION: {
        if ("layout/activity_my_question_0".equals(tag)) {
          return new ActivityMyQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_question is invalid. Received: " + tag);
      }
      // The tag string repeats the layout name character for character, and equals is case- and
      // spelling-sensitive. A renamed layout file must be mirrored in this string, in the
      // exception message, in the put above and in InnerLayoutIdLookup.
      case  LAYOUT_ACTIVITYMYPUBLISHARTICAL: {
        if ("layout/activity_mypublish_artical_0".equals(tag)) {
          return new ActivityMypublishArticalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mypublish_artical is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPUBLISHPOST: {
        if ("layout/activity_mypublish_post_0".equals(tag)) {
          return new ActivityMypublishPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mypublish_post is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWS: {
        if ("layout/activity_news_0".equals(tag)) {
          return new ActivityNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWSSYSTEM: {
        if ("layout/activity_news_system_0".equals(tag)) {
          return new ActivityNewsSystemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_system is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDER: {
        if ("layout/activity_order_0".equals(tag)) {
          return new ActivityOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYSUCCESS: {
        if ("layout/activity_pay_success_0".equals(tag)) {
          return new ActivityPaySuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHONELOGIN: {
        if ("layout/activity_phone_login_0".equals(tag)) {
          return new ActivityPhoneLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLATE: {
        if ("layout/activity_plate_0".equals(tag)) {
          return new ActivityPlateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_plate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLATEPOST: {
        if ("layout/activity_plate_post_0".equals(tag)) {
          return new ActivityPlatePostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_plate_post is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTDETAILS: {
        if ("layout/activity_post_details_0".equals(tag)) {
          return new ActivityPostDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_details is invalid. Received: " + tag);
      }
      // The five proxy layouts each get their own id, from 33 to 37, and their own binding class.
      // Apart from the shared naming pattern, this mapper treats them as five unrelated layouts.
      case  LAYOUT_ACTIVITYPROXY1: {
        if ("layout/activity_proxy1_0".equals(tag)) {
          return new ActivityProxy1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_proxy1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROXY2: {
        if ("layout/activity_proxy2_0".equals(tag)) {
          return new ActivityProxy2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_proxy2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROXY3: {
        if ("layout/activity_proxy3_0".equals(tag)) {
          return new ActivityProxy3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_proxy3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROXY4: {
        if ("layout/activity_proxy4_0".equals(tag)) {
          return new ActivityProxy4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_proxy4 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROXY5: {
        if ("layout/activity_proxy5_0".equals(tag)) {
          return new ActivityProxy5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_proxy5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUBLISH: {
        if ("layout/activity_publish_0".equals(tag)) {
          return new ActivityPublishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUBLISHATUSERS: {
        if ("layout/activity_publish_at_users_0".equals(tag)) {
          return new ActivityPublishAtUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish_at_users is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUBLISHCHOOSE: {
        if ("layout/activity_publish_choose_0".equals(tag)) {
          return new ActivityPublishChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTION: {
        if ("layout/activity_question_0".equals(tag)) {
          return new ActivityQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTIONDETAILS: {
        if ("layout/activity_question_details_0".equals(tag)) {
          return new ActivityQuestionDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRANKLIST: {
        if ("layout/activity_rank_list_0".equals(tag)) {
          return new ActivityRankListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rank_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREDVACTIVITY: {
        if ("layout/activity_red_vactivity_0".equals(tag)) {
          return new ActivityRedVactivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_red_vactivity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRIGHTS: {
        if ("layout/activity_rights_0".equals(tag)) {
          return new ActivityRightsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rights is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHCREATOR: {
        if ("layout/activity_search_creator_0".equals(tag)) {
          return new ActivitySearchCreatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_creator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHQUESTION: {
        if ("layout/activity_search_question_0".equals(tag)) {
          return new ActivitySearchQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_question is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTAUTH: {
        if ("layout/activity_select_auth_0".equals(tag)) {
          return new ActivitySelectAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_auth is invalid. Received: " + tag);
      }
      // Last case of the first block, id 50, matching the boundary of the block arithmetic in
      // getDataBinder.
      case  LAYOUT_ACTIVITYSIGNIN: {
        if ("layout/activity_signin_0".equals(tag)) {
          return new ActivitySigninBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_signin is invalid. Received: " + tag);
      }
    }
    // Reached only for an id this switch does not list, that is 51 and above or anything below 1.
    // getDataBinder never routes such ids here, so a null from this line would mean the block
    // arithmetic and the switch contents no longer agree.
    return null;
  }

  /**
   * Applies the same per-case tag check and construction as internalGetViewDataBinding0 to
   * internal ids 51 through 88, 38 cases in all. An id outside that range matches nothing and
   * returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // activity_start, id 51, is first here because (51 - 1) / 50 = 1. Its tag check and its
      // error path work exactly as in the first block.
      case  LAYOUT_ACTIVITYSTART: {
        if ("layout/activity_start_0".equals(tag)) {
          return new ActivityStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTAUTH: {
        if ("layout/activity_student_auth_0".equals(tag)) {
          return new ActivityStudentAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTASK: {
        if ("layout/activity_task_0".equals(tag)) {
          return new ActivityTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERAUTH: {
        if ("layout/activity_teacher_auth_0".equals(tag)) {
          return new ActivityTeacherAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPIC: {
        if ("layout/activity_topic_0".equals(tag)) {
          return new ActivityTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTYPEARTICLE: {
        if ("layout/activity_type_article_0".equals(tag)) {
          return new ActivityTypeArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_type_article is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATE: {
        if ("layout/activity_update_0".equals(tag)) {
          return new ActivityUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSER: {
        if ("layout/activity_user_0".equals(tag)) {
          return new ActivityUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFO: {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFICODE: {
        if ("layout/activity_verifi_code_0".equals(tag)) {
          return new ActivityVerifiCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verifi_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVISITOR: {
        if ("layout/activity_visitor_0".equals(tag)) {
          return new ActivityVisitorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_visitor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWRITEANSWER: {
        if ("layout/activity_write_answer_0".equals(tag)) {
          return new ActivityWriteAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_write_answer is invalid. Received: " + tag);
      }
      // Every fragment, layout_ and pop_ layout is built only in this method, because their ids,
      // 64 to 88, all divide into block 1.
      case  LAYOUT_FRAGCHAINCOURSE: {
        if ("layout/frag_chain_course_0".equals(tag)) {
          return new FragChainCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_chain_course is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCHAINNEWS: {
        if ("layout/frag_chain_news_0".equals(tag)) {
          return new FragChainNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_chain_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCOLUMN: {
        if ("layout/frag_column_0".equals(tag)) {
          return new FragColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_column is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCOLUMNINNER: {
        if ("layout/frag_column_inner_0".equals(tag)) {
          return new FragColumnInnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_column_inner is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCOMMUNITY: {
        if ("layout/frag_community_0".equals(tag)) {
          return new FragCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_community is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCOMMUNITYINNER: {
        if ("layout/frag_community_inner_0".equals(tag)) {
          return new FragCommunityInnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_community_inner is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCREATOR: {
        if ("layout/frag_creator_0".equals(tag)) {
          return new FragCreatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_creator is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGFOLLOW: {
        if ("layout/frag_follow_0".equals(tag)) {
          return new FragFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGHOMENEW: {
        if ("layout/frag_home_new_0".equals(tag)) {
          return new FragHomeNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_home_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGHOT: {
        if ("layout/frag_hot_0".equals(tag)) {
          return new FragHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_hot is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGHOTQUESTION: {
        if ("layout/frag_hot_question_0".equals(tag)) {
          return new FragHotQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_hot_question is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENEW: {
        if ("layout/frag_me_new_0".equals(tag)) {
          return new FragMeNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_me_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMYCOLLECTION: {
        if ("layout/frag_my_collection_0".equals(tag)) {
          return new FragMyCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_my_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMYPUBLISHPOST: {
        if ("layout/frag_mypublish_post_0".equals(tag)) {
          return new FragMypublishPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_mypublish_post is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGNEWS: {
        if ("layout/frag_news_0".equals(tag)) {
          return new FragNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGPUBLISHATUSERS: {
        if ("layout/frag_publish_at_users_0".equals(tag)) {
          return new FragPublishAtUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_publish_at_users is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGQUESTION: {
        if ("layout/frag_question_0".equals(tag)) {
          return new FragQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_question is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGREPORT: {
        if ("layout/frag_report_0".equals(tag)) {
          return new FragReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_report is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGUSERQUESTION: {
        if ("layout/frag_user_question_0".equals(tag)) {
          return new FragUserQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_user_question is invalid. Received: " + tag);
      }
      // The layout_ prefix of the resource name carries into the tag, giving
      // "layout/layout_integral_tip_0". The doubled word is part of the expected string and has to
      // stay for the match to succeed.
      case  LAYOUT_LAYOUTINTEGRALTIP: {
        if ("layout/layout_integral_tip_0".equals(tag)) {
          return new LayoutIntegralTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_integral_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTITLE: {
        if ("layout/layout_title_0".equals(tag)) {
          return new LayoutTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIDEOCONTROLLER: {
        if ("layout/layout_video_controller_0".equals(tag)) {
          return new LayoutVideoControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_POPCHOOSEAREA: {
        if ("layout/pop_choose_area_0".equals(tag)) {
          return new PopChooseAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_choose_area is invalid. Received: " + tag);
      }
      case  LAYOUT_POPCHOOSELEVEL: {
        if ("layout/pop_choose_level_0".equals(tag)) {
          return new PopChooseLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_choose_level is invalid. Received: " + tag);
      }
      // Case 88, the highest id, closes the second block. Ids beyond it fall through to the null
      // below.
      case  LAYOUT_POPCOMMON: {
        if ("layout/pop_common_0".equals(tag)) {
          return new PopCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_common is invalid. Received: " + tag);
      }
    }
    // As in the first method, getDataBinder never sends an unlisted id here. A null result from
    // this line would point to a constant with no case.
    return null;
  }

  /**
   * Entry point for a single root view. The resource id is translated first, and an unknown id
   * skips everything and returns null without reading the view. For a known id, the view must
   * carry a non-null tag, and the chosen switch method then verifies the tag text. For example,
   * activity_main maps to 16, giving method index (16 - 1) / 50 = 0, while frag_hot maps to 73,
   * giving (73 - 1) / 50 = 1.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // localizedLayoutId is the internal id, and only it, never layoutId, is passed on to the
    // switch methods.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The table only ever stores 1 through 88, so this test fails only for the 0 returned by a
    // missing key.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here. A null view would fail at this
      // call with a NullPointerException.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is rejected before routing, with a plain RuntimeException. The switch
        // methods therefore never see null, and their IllegalArgumentException is reserved for a
        // tag that is present but wrong.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per method; ids start at 1.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Only indexes 0 and 1 have cases. With 88 ids the largest index is (88 - 1) / 50 = 1, and
      // an index of 2 or more would leave the switch and reach the null return.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Also returned for every layout id not found in INTERNAL_LAYOUT_ID_LOOKUP. Null here means
    // this mapper holds no binding for the layout.
    return null;
  }

  /**
   * Handles a layout given as an array of root views. A null or empty array returns null at once.
   * For a layout id known here, the first view must have a tag, or a RuntimeException is thrown.
   * After that check the method returns null for every id, because no binding is constructed from
   * a view array in this class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method. An unknown id skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected, and the other views in the array are never read. A null first
      // element would fail here with a NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout resource id. A null tag and an unknown
   * tag both give 0, and the Integer is unboxed only after the null check, so an absent key cannot
   * throw. For example, "layout/activity_main_0" returns R.layout.activity_main, while
   * "layout/activity_main_1" returns 0 because only the _0 forms are stored.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds resource ids, not the internal ids of the switch methods. The result is
    // therefore in the same id space that getDataBinder expects for its layoutId argument, and can
    // be passed straight back to it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding-variable id through InnerBrLookup: 0 gives "_all", 1 gives "onClick" and 2
   * gives "onClickListener". Any other id, negative or above 2, gives null, since SparseArray.get
   * returns null for a missing key and the value is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on every call, holding new instances of two other mappers, with the base
   * adapters mapper first. Nothing is cached, so repeated calls yield distinct objects. The
   * initial capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so that its table is built on the first call to convertBrIdToString
   * rather than when DataBinderMapperImpl itself loads. Java initializes a nested class only when
   * it is first accessed.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 3 matches the three entries, whose keys are the dense ids 0 to 2.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Keys are put in numeric order. Each name must stay paired with its id, since
      // convertBrIdToString returns the stored string as is.
      sKeys.put(0, "_all");
      sKeys.put(1, "onClick");
      sKeys.put(2, "onClickListener");
    }
  }

  /**
   * Holder for the tag-to-resource-id map used by getLayoutId; like InnerBrLookup, it is
   * initialized only when first touched. Its 88 keys are exactly the tag strings checked in the
   * switch methods. So a tag that getLayoutId resolves to a layout is also the tag getDataBinder
   * accepts for that layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 88 up to a 128-slot table, which at the default
     * load factor of 0.75 resizes only past 96 entries. All 88 puts therefore fit without
     * rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(88);

    static {
      // Keys use the full "layout/<name>_0" form, and values use the fully qualified R class. Each
      // value must be the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to the constant whose
      // case tests this same key, or the two directions of lookup would disagree.
      sKeys.put("layout/activity_about_us_0", com.telveria.chainera.R.layout.activity_about_us);
      sKeys.put("layout/activity_answer_details_0", com.telveria.chainera.R.layout.activity_answer_details);
      sKeys.put("layout/activity_article_edit_0", com.telveria.chainera.R.layout.activity_article_edit);
      sKeys.put("layout/activity_auth_0", com.telveria.chainera.R.layout.activity_auth);
      sKeys.put("layout/activity_column_details_0", com.telveria.chainera.R.layout.activity_column_details);
      sKeys.put("layout/activity_company_auth_0", com.telveria.chainera.R.layout.activity_company_auth);
      sKeys.put("layout/activity_creator_0", com.telveria.chainera.R.layout.activity_creator);
      sKeys.put("layout/activity_creator_auth_0", com.telveria.chainera.R.layout.activity_creator_auth);
      sKeys.put("layout/activity_feedback_0", com.telveria.chainera.R.layout.activity_feedback);
      sKeys.put("layout/activity_file_download_0", com.telveria.chainera.R.layout.activity_file_download);
      sKeys.put("layout/activity_guide_0", com.telveria.chainera.R.layout.activity_guide);
      sKeys.put("layout/activity_help_service_0", com.telveria.chainera.R.layout.activity_help_service);
      sKeys.put("layout/activity_hot_activity_0", com.telveria.chainera.R.layout.activity_hot_activity);
      sKeys.put("layout/activity_integral_0", com.telveria.chainera.R.layout.activity_integral);
      sKeys.put("layout/activity_like_plate_0", com.telveria.chainera.R.layout.activity_like_plate);
      sKeys.put("layout/activity_main_0", com.telveria.chainera.R.layout.activity_main);
      sKeys.put("layout/activity_medal_0", com.telveria.chainera.R.layout.activity_medal);
      sKeys.put("layout/activity_more_user_0", com.telveria.chainera.R.layout.activity_more_user);
      sKeys.put("layout/activity_my_collection_0", com.telveria.chainera.R.layout.activity_my_collection);
      sKeys.put("layout/activity_my_column_0", com.telveria.chainera.R.layout.activity_my_column);
      sKeys.put("layout/activity_my_fans_0", com.telveria.chainera.R.layout.activity_my_fans);
      sKeys.put("layout/activity_my_question_0", com.telveria.chainera.R.layout.activity_my_question);
      sKeys.put("layout/activity_mypublish_artical_0", com.telveria.chainera.R.layout.activity_mypublish_artical);
      sKeys.put("layout/activity_mypublish_post_0", com.telveria.chainera.R.layout.activity_mypublish_post);
      sKeys.put("layout/activity_news_0", com.telveria.chainera.R.layout.activity_news);
      sKeys.put("layout/activity_news_system_0", com.telveria.chainera.R.layout.activity_news_system);
      sKeys.put("layout/activity_order_0", com.telveria.chainera.R.layout.activity_order);
      sKeys.put("layout/activity_pay_success_0", com.telveria.chainera.R.layout.activity_pay_success);
      sKeys.put("layout/activity_phone_login_0", com.telveria.chainera.R.layout.activity_phone_login);
      sKeys.put("layout/activity_plate_0", com.telveria.chainera.R.layout.activity_plate);
      sKeys.put("layout/activity_plate_post_0", com.telveria.chainera.R.layout.activity_plate_post);
      sKeys.put("layout/activity_post_details_0", com.telveria.chainera.R.layout.activity_post_details);
      sKeys.put("layout/activity_proxy1_0", com.telveria.chainera.R.layout.activity_proxy1);
      sKeys.put("layout/activity_proxy2_0", com.telveria.chainera.R.layout.activity_proxy2);
      sKeys.put("layout/activity_proxy3_0", com.telveria.chainera.R.layout.activity_proxy3);
      sKeys.put("layout/activity_proxy4_0", com.telveria.chainera.R.layout.activity_proxy4);
      sKeys.put("layout/activity_proxy5_0", com.telveria.chainera.R.layout.activity_proxy5);
      sKeys.put("layout/activity_publish_0", com.telveria.chainera.R.layout.activity_publish);
      sKeys.put("layout/activity_publish_at_users_0", com.telveria.chainera.R.layout.activity_publish_at_users);
      sKeys.put("layout/activity_publish_choose_0", com.telveria.chainera.R.layout.activity_publish_choose);
      sKeys.put("layout/activity_question_0", com.telveria.chainera.R.layout.activity_question);
      sKeys.put("layout/activity_question_details_0", com.telveria.chainera.R.layout.activity_question_details);
      sKeys.put("layout/activity_rank_list_0", com.telveria.chainera.R.layout.activity_rank_list);
      sKeys.put("layout/activity_red_vactivity_0", com.telveria.chainera.R.layout.activity_red_vactivity);
      sKeys.put("layout/activity_rights_0", com.telveria.chainera.R.layout.activity_rights);
      sKeys.put("layout/activity_search_0", com.telveria.chainera.R.layout.activity_search);
      sKeys.put("layout/activity_search_creator_0", com.telveria.chainera.R.layout.activity_search_creator);
      sKeys.put("layout/activity_search_question_0", com.telveria.chainera.R.layout.activity_search_question);
      sKeys.put("layout/activity_select_auth_0", com.telveria.chainera.R.layout.activity_select_auth);
      sKeys.put("layout/activity_signin_0", com.telveria.chainera.R.layout.activity_signin);
      sKeys.put("layout/activity_start_0", com.telveria.chainera.R.layout.activity_start);
      sKeys.put("layout/activity_student_auth_0", com.telveria.chainera.R.layout.activity_student_auth);
      sKeys.put("layout/activity_task_0", com.telveria.chainera.R.layout.activity_task);
      sKeys.put("layout/activity_teacher_auth_0", com.telveria.chainera.R.layout.activity_teacher_auth);
      sKeys.put("layout/activity_topic_0", com.telveria.chainera.R.layout.activity_topic);
      sKeys.put("layout/activity_type_article_0", com.telveria.chainera.R.layout.activity_type_article);
      sKeys.put("layout/activity_update_0", com.telveria.chainera.R.layout.activity_update);
      sKeys.put("layout/activity_user_0", com.telveria.chainera.R.layout.activity_user);
      sKeys.put("layout/activity_user_info_0", com.telveria.chainera.R.layout.activity_user_info);
      sKeys.put("layout/activity_verifi_code_0", com.telveria.chainera.R.layout.activity_verifi_code);
      sKeys.put("layout/activity_visitor_0", com.telveria.chainera.R.layout.activity_visitor);
      sKeys.put("layout/activity_webview_0", com.telveria.chainera.R.layout.activity_webview);
      sKeys.put("layout/activity_write_answer_0", com.telveria.chainera.R.layout.activity_write_answer);
      sKeys.put("layout/frag_chain_course_0", com.telveria.chainera.R.layout.frag_chain_course);
      sKeys.put("layout/frag_chain_news_0", com.telveria.chainera.R.layout.frag_chain_news);
      sKeys.put("layout/frag_column_0", com.telveria.chainera.R.layout.frag_column);
      sKeys.put("layout/frag_column_inner_0", com.telveria.chainera.R.layout.frag_column_inner);
      sKeys.put("layout/frag_community_0", com.telveria.chainera.R.layout.frag_community);
      sKeys.put("layout/frag_community_inner_0", com.telveria.chainera.R.layout.frag_community_inner);
      sKeys.put("layout/frag_creator_0", com.telveria.chainera.R.layout.frag_creator);
      sKeys.put("layout/frag_follow_0", com.telveria.chainera.R.layout.frag_follow);
      sKeys.put("layout/frag_home_new_0", com.telveria.chainera.R.layout.frag_home_new);
      sKeys.put("layout/frag_hot_0", com.telveria.chainera.R.layout.frag_hot);
      sKeys.put("layout/frag_hot_question_0", com.telveria.chainera.R.layout.frag_hot_question);
      sKeys.put("layout/frag_me_new_0", com.telveria.chainera.R.layout.frag_me_new);
      sKeys.put("layout/frag_my_collection_0", com.telveria.chainera.R.layout.frag_my_collection);
      sKeys.put("layout/frag_mypublish_post_0", com.telveria.chainera.R.layout.frag_mypublish_post);
      sKeys.put("layout/frag_news_0", com.telveria.chainera.R.layout.frag_news);
      sKeys.put("layout/frag_publish_at_users_0", com.telveria.chainera.R.layout.frag_publish_at_users);
      sKeys.put("layout/frag_question_0", com.telveria.chainera.R.layout.frag_question);
      sKeys.put("layout/frag_report_0", com.telveria.chainera.R.layout.frag_report);
      sKeys.put("layout/frag_user_question_0", com.telveria.chainera.R.layout.frag_user_question);
      sKeys.put("layout/layout_integral_tip_0", com.telveria.chainera.R.layout.layout_integral_tip);
      sKeys.put("layout/layout_title_0", com.telveria.chainera.R.layout.layout_title);
      sKeys.put("layout/layout_video_controller_0", com.telveria.chainera.R.layout.layout_video_controller);
      sKeys.put("layout/pop_choose_area_0", com.telveria.chainera.R.layout.pop_choose_area);
      sKeys.put("layout/pop_choose_level_0", com.telveria.chainera.R.layout.pop_choose_level);
      // Last entry. With this map, the constants, INTERNAL_LAYOUT_ID_LOOKUP and the switch cases
      // all at 88 entries, every layout can be reached from its tag and from its resource id.
      sKeys.put("layout/pop_common_0", com.telveria.chainera.R.layout.pop_common);
    }
  }
}
