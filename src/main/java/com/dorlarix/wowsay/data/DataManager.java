/*
 * Gives the rest of the app one static entry point for every server call. Each public method
 * passes its arguments unchanged to the method of the same name on a single shared Api object and
 * returns that method's Flowable as it is. The Api object is fetched once from RetrofitHelper in
 * init, which must run before any other method here, because every other method dereferences the
 * static field it sets. Nothing in this class subscribes, picks threads, retries, caches or maps
 * errors, so callers do all of that on the returned Flowable. Inputs reach the Api in three
 * shapes: positional String arguments (often a page and a page_size), a HashMap of fields, or a
 * whole bean such as StageSendDataBean.
 */
package com.dorlarix.wowsay.data;

import com.dorlarix.wowsay.emtity.CreatorAiHdDataBean;
import com.dorlarix.wowsay.emtity.CreatorDetailsBean;
import com.dorlarix.wowsay.emtity.CreatorOkPosterBean;
import com.dorlarix.wowsay.emtity.DialogReleaseBJSetDevBean;
import com.dorlarix.wowsay.emtity.DialogReleaseBJSetDevYsBean;
import com.dorlarix.wowsay.emtity.DialogTalkYWZCommonlyBean;
import com.dorlarix.wowsay.emtity.HomeFollowListBean;
import com.dorlarix.wowsay.emtity.HomeFollowListScriptBean;
import com.dorlarix.wowsay.emtity.HomeFollowRecommendationBean;
import com.dorlarix.wowsay.emtity.HomePlayListBean;
import com.dorlarix.wowsay.emtity.HomeRecommPlBean;
import com.dorlarix.wowsay.emtity.HomeRecommendationBannerBean;
import com.dorlarix.wowsay.emtity.HomeRecommendationListBean;
import com.dorlarix.wowsay.emtity.HomeSideOrderBean;
import com.dorlarix.wowsay.emtity.HomeSideOrderDetailsBean;
import com.dorlarix.wowsay.emtity.MainPublicDataBean;
import com.dorlarix.wowsay.emtity.MeDeviceBean;
import com.dorlarix.wowsay.emtity.MeDeviceDetailsBean;
import com.dorlarix.wowsay.emtity.MeDeviceVoiceBean;
import com.dorlarix.wowsay.emtity.MeFansBean;
import com.dorlarix.wowsay.emtity.MeLanguageBean;
import com.dorlarix.wowsay.emtity.MeSetBlacklistBean;
import com.dorlarix.wowsay.emtity.MeSetSSecurityWxReplaceBean;
import com.dorlarix.wowsay.emtity.MeSetSecurityRelatedBean;
import com.dorlarix.wowsay.emtity.MeTimbreCloningLjBean;
import com.dorlarix.wowsay.emtity.MeTimbreCloningOkPosterBean;
import com.dorlarix.wowsay.emtity.MeUserInfoBean;
import com.dorlarix.wowsay.emtity.MessageBean;
import com.dorlarix.wowsay.emtity.PersonalHomeBean;
import com.dorlarix.wowsay.emtity.PersonalHomeScriptBean;
import com.dorlarix.wowsay.emtity.ReleaseFriendBean;
import com.dorlarix.wowsay.emtity.ReleaseScriptZDBean;
import com.dorlarix.wowsay.emtity.ReleaseTopicBean;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.emtity.ReleaseYwzMusicBean;
import com.dorlarix.wowsay.emtity.ReleaseYwzSoundSearchBean;
import com.dorlarix.wowsay.emtity.SearchAutoCompleteBean;
import com.dorlarix.wowsay.emtity.SearchBean;
import com.dorlarix.wowsay.emtity.SearchTopicBean;
import com.dorlarix.wowsay.emtity.StageDetailsBean;
import com.dorlarix.wowsay.emtity.StageDetailsBranchBean;
import com.dorlarix.wowsay.emtity.StageSendDataBean;
import com.dorlarix.wowsay.emtity.TalkBean;
import com.dorlarix.wowsay.emtity.TalkThemeBean;

import io.reactivex.Flowable;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Holds no instance state: all members are static and share mApi, so the class is used directly,
 * for example DataManager.getBanner().
 */
public class DataManager {

    /**
     * Shared by every method and null until init runs, so a call made earlier throws
     * NullPointerException at the delegation line instead of returning an error through the
     * Flowable.
     */
    private static Api mApi;

    /**
     * Only this method writes mApi. Calling it again replaces the Api for later calls, but
     * Flowables already returned keep the Api they were built from.
     */
    public static void init() {
        mApi = RetrofitHelper.getInstance().getApi();
    }

    /**
     * Methods returning Flowable<ResponseBody> hand back the raw body. The caller reads and parses
     * it and, under OkHttp's rules, must close it; reading it fully with string() does this.
     */
    public static Flowable<ResponseBody> getSendCode(HashMap<String, String> params) {
        return mApi.getSendCode(params);
    }

    /**
     * The HashMap is passed by reference and is neither copied nor checked here. Empty maps,
     * missing keys and null values all go through as given, and any rejection shows up only in the
     * server's response.
     */
    public static Flowable<ResponseBody> getMobileLogin(HashMap<String, String> params) {
        return mApi.getMobileLogin(params);
    }

    public static Flowable<ResponseBody> getMobileLocal(HashMap<String, String> params) {
        return mApi.getMobileLocal(params);
    }

    public static Flowable<ResponseBody> getLoginWxapp(HashMap<String, String> params) {
        return mApi.getLoginWxapp(params);
    }

    public static Flowable<ResponseBody> getBindMobile(HashMap<String, String> params) {
        return mApi.getBindMobile(params);
    }

    /**
     * The caller builds the MultipartBody.Part, including its form field name and media type, and
     * this method adds nothing to it. getUploadAudio below works the same way.
     */
    public static Flowable<ResponseBody> getUploadImg(MultipartBody.Part img) {
        return mApi.getUploadImg(img);
    }

    /**
     * Typed methods like this one return a bean that the Api layer has already converted, so
     * callers subscribe for the bean instead of parsing a ResponseBody.
     */
    public static Flowable<MainPublicDataBean> getOnceEnter() {
        return mApi.getOnceEnter();
    }

    public static Flowable<ResponseBody> getSidebar() {
        return mApi.getSidebar();
    }

    /**
     * Paging values are Strings, for example page "1" and pageSize "20", and are passed untouched.
     * A non-numeric, zero or negative value is not caught here.
     */
    public static Flowable<HomeSideOrderBean> getOrderPage(String page, String pageSize) {
        return mApi.getOrderPage(page, pageSize);
    }

    public static Flowable<HomeSideOrderDetailsBean> getOrderDetail(String id) {
        return mApi.getOrderDetail(id);
    }

    /**
     * getOrderDel and getOrderCan both take a field map, so which order is affected depends only
     * on the keys the caller puts in it.
     */
    public static Flowable<ResponseBody> getOrderDel(HashMap<String, String> params) {
        return mApi.getOrderDel(params);
    }

    public static Flowable<ResponseBody> getOrderCan(HashMap<String, String> params) {
        return mApi.getOrderCan(params);
    }



    public static Flowable<SearchBean> getSearchInfo() {
        return mApi.getSearchInfo();
    }

    /**
     * keyword and size go through as given; an empty keyword is not filtered out here.
     */
    public static Flowable<SearchAutoCompleteBean> getAutoComplete(String keyword, String size) {
        return mApi.getAutoComplete(keyword, size);
    }

    public static Flowable<ResponseBody> getSearchGuessList() {
        return mApi.getSearchGuessList();
    }

    /**
     * Arguments are positional, and several methods here order them differently (see
     * getRecTopicScriptPage and getMarketPage). When adding or reordering parameters, keep each
     * call's order matching the Api signature, since swapped Strings still compile.
     */
    public static Flowable<HomeFollowRecommendationBean> getSearchUserPage(String keyword, String page, String page_size) {
        return mApi.getSearchUserPage(keyword, page, page_size);
    }

    /**
     * Returns HomeRecommendationListBean, the same type as getRecScriptPage and the four-argument
     * getScriptPage, so their results can share handling code. Here type sits second, between
     * keyword and the paging pair.
     */
    public static Flowable<HomeRecommendationListBean> getSearchPage(String keyword, String type, String page, String page_size) {
        return mApi.getSearchPage(keyword, type, page, page_size);
    }

    public static Flowable<HomeFollowListBean> getFollowPage(String name, String page, String page_size) {
        return mApi.getFollowPage(name, page, page_size);
    }

    /**
     * Overloaded. With two arguments it returns HomeFollowListScriptBean, and the four-argument
     * form further down returns HomeRecommendationListBean. Adding or dropping arguments at a call
     * site silently switches both the Api call and the result type.
     */
    public static Flowable<HomeFollowListScriptBean> getScriptPage(String page, String page_size) {
        return mApi.getScriptPage(page, page_size);
    }



    /**
     * Returns the same HomeFollowRecommendationBean as getSearchUserPage but takes name, not
     * keyword, as its first argument.
     */
    public static Flowable<HomeFollowRecommendationBean> getRecommendPage(String name, String page, String page_size) {
        return mApi.getRecommendPage(name, page, page_size);
    }

    /**
     * Like and unlike, like collect and uncollect, are separate calls rather than one toggle. The
     * caller picks which one to send from the state it already holds.
     */
    public static Flowable<ResponseBody> getScriptLike(HashMap<String, String> params) {
        return mApi.getScriptLike(params);
    }

    public static Flowable<ResponseBody> getScriptUnlike(HashMap<String, String> params) {
        return mApi.getScriptUnlike(params);
    }

    public static Flowable<ResponseBody> getScriptCollect(HashMap<String, String> params) {
        return mApi.getScriptCollect(params);
    }

    public static Flowable<ResponseBody> getScriptUnCollect(HashMap<String, String> params) {
        return mApi.getScriptUnCollect(params);
    }

    public static Flowable<ResponseBody> getScriptShareAdd(HashMap<String, String> params) {
        return mApi.getScriptShareAdd(params);
    }

    public static Flowable<ResponseBody> getFollow(HashMap<String, String> params) {
        return mApi.getFollow(params);
    }
    public static Flowable<ResponseBody> getUnfollow(HashMap<String, String> params) {
        return mApi.getUnfollow(params);
    }
    public static Flowable<ResponseBody> getDislike(HashMap<String, String> params) {
        return mApi.getDislike(params);
    }

    /**
     * Overload of getUserInfo. With a user id it returns PersonalHomeBean, while the no-argument
     * form further down returns MeUserInfoBean.
     */
    public static Flowable<PersonalHomeBean> getUserInfo(String userId) {
        return mApi.getUserInfo(userId);
    }

    /**
     * userId comes first and the paging pair after it, the same as in getRecScriptPage with its
     * legoId.
     */
    public static Flowable<PersonalHomeScriptBean> getUserScript(String userId, String page, String page_size) {
        return mApi.getUserScript(userId, page, page_size);
    }

    public static Flowable<ResponseBody> getBlock(HashMap<String, String> params) {
        return mApi.getBlock(params);
    }

    public static Flowable<ResponseBody> getUnblock(HashMap<String, String> params) {
        return mApi.getUnblock(params);
    }

    public static Flowable<HomeRecommendationBannerBean> getBanner() {
        return mApi.getBanner();
    }


    public static Flowable<HomeRecommendationListBean> getRecScriptPage(String legoId, String page, String page_size) {
        return mApi.getRecScriptPage(legoId, page, page_size);
    }

    /**
     * getPlayId, getPause and getDeviceDevQrcode take a single String and return a raw
     * ResponseBody that the caller must parse.
     */
    public static Flowable<ResponseBody> getPlayId(String id) {
        return mApi.getPlayId(id);
    }

    /**
     * getRecScriptInfo and getRecScriptInfoDisplay take the same (script_id, type) pair but return
     * different beans: StageDetailsBean here and CreatorDetailsBean there. Choose by the bean the
     * caller expects.
     */
    public static Flowable<StageDetailsBean> getRecScriptInfo(String script_id, String type) {
        return mApi.getRecScriptInfo(script_id, type);
    }

    public static Flowable<StageDetailsBranchBean> getBranchPlay(String script_id) {
        return mApi.getBranchPlay(script_id);
    }

    public static Flowable<ResponseBody> getSetEff(HashMap<String, String> params) {
        return mApi.getSetEff(params);
    }

    public static Flowable<ResponseBody> getDevIntro(HashMap<String, String> params) {
        return mApi.getDevIntro(params);
    }

    /**
     * getReplay, getSetplayIng and getSaveScriptDiv send a whole StageSendDataBean instead of a
     * field map. What gets sent is whatever the caller has set on that bean.
     */
    public static Flowable<ResponseBody> getReplay(StageSendDataBean params) {
        return mApi.getReplay(params);
    }


    public static Flowable<ResponseBody> getSetplayIng(StageSendDataBean params) {
        return mApi.getSetplayIng(params);
    }

    public static Flowable<ResponseBody> getPlay(HashMap<String, String> params) {
        return mApi.getPlay(params);
    }

    public static Flowable<ResponseBody> getPause(String id) {
        return mApi.getPause(id);
    }

    public static Flowable<ResponseBody> getSaveScriptDiv(StageSendDataBean params) {
        return mApi.getSaveScriptDiv(params);
    }

    /**
     * The paging pair comes first and topic comes last, unlike most search calls here, where the
     * keyword leads.
     */
    public static Flowable<SearchTopicBean> getRecTopicScriptPage(String page, String page_size, String topic) {
        return mApi.getRecTopicScriptPage(page, page_size, topic);
    }

    /**
     * The order is page, page_size, scriptId, cmtId. All four are Strings, so a swap compiles and
     * shows up only as wrong server results.
     */
    public static Flowable<HomeRecommPlBean> getCommentPage(String page, String page_size, String scriptId, String cmtId) {
        return mApi.getCommentPage(page, page_size, scriptId, cmtId);
    }

    public static Flowable<ResponseBody> getCommentDel(HashMap<String, String> params) {
        return mApi.getCommentDel(params);
    }

    public static Flowable<ResponseBody> getCommentLike(HashMap<String, String> params) {
        return mApi.getCommentLike(params);
    }

    public static Flowable<ReleaseFriendBean> getFriendPage(String keyword, String page, String page_size) {
        return mApi.getFriendPage(keyword, page, page_size);
    }

    /**
     * Takes HashMap<String, Object>, so values of any type can be put in, and the Api layer
     * decides how they are encoded. getPlayListPlay, getPhrasesSort, getTryQwenJJ, getScriptSave,
     * getScriptPub, getCloneVoice and getCloneVoiceUpdate take the same map type.
     */
    public static Flowable<ResponseBody> getCommentReply(HashMap<String, Object> params) {
        return mApi.getCommentReply(params);
    }

    public static Flowable<ResponseBody> getPlayListAdd(HashMap<String, String> params) {
        return mApi.getPlayListAdd(params);
    }

    public static Flowable<HomePlayListBean> getPlayListPage(String keyword, String page, String page_size) {
        return mApi.getPlayListPage(keyword, page, page_size);
    }

    /**
     * getPlayListPlay takes Object values, while pause, continue, close, exit and delete take
     * String values. Each call site's map type has to match its signature.
     */
    public static Flowable<ResponseBody> getPlayListPlay(HashMap<String, Object> params) {
        return mApi.getPlayListPlay(params);
    }

    public static Flowable<ResponseBody> getPlayListPause(HashMap<String, String> params) {
        return mApi.getPlayListPause(params);
    }

    public static Flowable<ResponseBody> getPlayListContinue(HashMap<String, String> params) {
        return mApi.getPlayListContinue(params);
    }

    public static Flowable<ResponseBody> getPlayListClose(HashMap<String, String> params) {
        return mApi.getPlayListClose(params);
    }

    public static Flowable<ResponseBody> getPlayListExit(HashMap<String, String> params) {
        return mApi.getPlayListExit(params);
    }

    public static Flowable<ResponseBody> getPlayListDelete(HashMap<String, String> params) {
        return mApi.getPlayListDelete(params);
    }

    public static Flowable<TalkBean> getTalk() {
        return mApi.getTalk();
    }

    public static Flowable<TalkThemeBean> getTopicList() {
        return mApi.getTopicList();
    }

    public static Flowable<ResponseBody> getTalkAiOpen(HashMap<String, String> params) {
        return mApi.getTalkAiOpen(params);
    }

    public static Flowable<ResponseBody> getTalkAiClose(HashMap<String, String> params) {
        return mApi.getTalkAiClose(params);
    }

    /**
     * keyword comes first and then the paging pair, as in getFriendPage and getPlayListPage.
     */
    public static Flowable<DialogTalkYWZCommonlyBean> getPhrasesList(String keyword, String page, String page_size) {
        return mApi.getPhrasesList(keyword, page, page_size);
    }

    public static Flowable<ResponseBody> getPhrasesSave(HashMap<String, String> params) {
        return mApi.getPhrasesSave(params);
    }

    public static Flowable<ResponseBody> getPhrasesUpdate(HashMap<String, String> params) {
        return mApi.getPhrasesUpdate(params);
    }

    public static Flowable<ResponseBody> getPhrasesSort(HashMap<String, Object> params) {
        return mApi.getPhrasesSort(params);
    }

    public static Flowable<ResponseBody> getPhrasesRemove(HashMap<String, String> params) {
        return mApi.getPhrasesRemove(params);
    }

    public static Flowable<ResponseBody> getTalkSend(HashMap<String, String> params) {
        return mApi.getTalkSend(params);
    }

    public static Flowable<ResponseBody> getTalkPlay(HashMap<String, String> params) {
        return mApi.getTalkPlay(params);
    }

    public static Flowable<ResponseBody> getTalkStop(HashMap<String, String> params) {
        return mApi.getTalkStop(params);
    }

    public static Flowable<ResponseBody> getPubSetQuery() {
        return mApi.getPubSetQuery();
    }

    public static Flowable<ResponseBody> getScriptPubSet(HashMap<String, String> params) {
        return mApi.getScriptPubSet(params);
    }

    public static Flowable<ResponseBody> getScriptOcr(HashMap<String, String> params) {
        return mApi.getScriptOcr(params);
    }

    public static Flowable<ResponseBody> getCheckContent(HashMap<String, String> params) {
        return mApi.getCheckContent(params);
    }

    public static Flowable<ReleaseYwzBean> getScriptPubIndex() {
        return mApi.getScriptPubIndex();
    }

    /**
     * Two positional Strings, title then intro. A swap still compiles.
     */
    public static Flowable<ReleaseScriptZDBean> getQwen(String title, String intro) {
        return mApi.getQwen(title, intro);
    }

    /**
     * A field map goes in and an already converted CreatorAiHdDataBean comes out, unlike the
     * neighbouring map calls, which return raw bodies.
     */
    public static Flowable<CreatorAiHdDataBean> getScriptParseInteractive(HashMap<String, String> params) {
        return mApi.getScriptParseInteractive(params);
    }

    public static Flowable<ResponseBody> getTextToline(HashMap<String, String> params) {
        return mApi.getTextToline(params);
    }

    /**
     * Six list calls return ReleaseYwzMusicBean: the two sound effect pages,
     * getSoundEffectSearchPage, getScriptSoundPage, getScriptSoundCollectPage and
     * getSoundSearchPage. The result type alone does not tell which list it came from.
     */
    public static Flowable<ReleaseYwzMusicBean> getScriptSoundEffectPage(String page, String page_size) {
        return mApi.getScriptSoundEffectPage(page, page_size);
    }

    public static Flowable<ReleaseYwzMusicBean> getScriptSoundEffectCollectPage(String page, String page_size) {
        return mApi.getScriptSoundEffectCollectPage(page, page_size);
    }

    public static Flowable<ResponseBody> getScriptSoundEffectCollect(HashMap<String, String> params) {
        return mApi.getScriptSoundEffectCollect(params);
    }

    /**
     * getSoundEffectSearchIndex and getSoundSearchIndex take no arguments and both return
     * ReleaseYwzSoundSearchBean.
     */
    public static Flowable<ReleaseYwzSoundSearchBean> getSoundEffectSearchIndex() {
        return mApi.getSoundEffectSearchIndex();
    }

    /**
     * The order is type, text, page, page_size, which getSoundSearchPage uses too.
     */
    public static Flowable<ReleaseYwzMusicBean> getSoundEffectSearchPage(String type, String text, String page, String page_size) {
        return mApi.getSoundEffectSearchPage(type, text, page, page_size);
    }

    /**
     * selectId comes first and then the paging pair. The collect page beside it has no selector.
     */
    public static Flowable<ReleaseYwzMusicBean> getScriptSoundPage(String selectId, String page, String page_size) {
        return mApi.getScriptSoundPage(selectId, page, page_size);
    }

    public static Flowable<ReleaseYwzMusicBean> getScriptSoundCollectPage(String page, String page_size) {
        return mApi.getScriptSoundCollectPage(page, page_size);
    }

    public static Flowable<ResponseBody> getScriptSoundCollect(HashMap<String, String> params) {
        return mApi.getScriptSoundCollect(params);
    }

    public static Flowable<ReleaseYwzSoundSearchBean> getSoundSearchIndex() {
        return mApi.getSoundSearchIndex();
    }



    public static Flowable<ReleaseYwzMusicBean> getSoundSearchPage(String type, String text, String page, String page_size) {
        return mApi.getSoundSearchPage(type, text, page, page_size);
    }

    public static Flowable<DialogReleaseBJSetDevBean> getSetRolePackList(String id) {
        return mApi.getSetRolePackList(id);
    }

    /**
     * getSetRolePageMy and getSetClonePageMy have identical parameters and return type, so calling
     * the wrong one compiles. Both take keyword, then sid, then the paging pair.
     */
    public static Flowable<DialogReleaseBJSetDevYsBean> getSetRolePageMy(String keyword, String sid,  String page, String pageSize) {
        return mApi.getSetRolePageMy(keyword, sid, page, pageSize);
    }

    public static Flowable<DialogReleaseBJSetDevYsBean> getSetClonePageMy(String keyword, String sid,  String page, String pageSize) {
        return mApi.getSetClonePageMy(keyword, sid, page, pageSize);
    }

    public static Flowable<ResponseBody> getTryListen(HashMap<String, String> params) {
        return mApi.getTryListen(params);
    }

    public static Flowable<ResponseBody> getTryQwenJJ(HashMap<String, Object> params) {
        return mApi.getTryQwenJJ(params);
    }

    public static Flowable<CreatorOkPosterBean> getSearchPoster(String keyword, String page, String pageSize) {
        return mApi.getSearchPoster(keyword, page, pageSize);
    }

    public static Flowable<ReleaseTopicBean> getTopic(String title) {
        return mApi.getTopic(title);
    }

    /**
     * getScriptSave and getScriptPub take identically typed maps. The method called decides the
     * Api call, whatever the map holds.
     */
    public static Flowable<ResponseBody> getScriptSave(HashMap<String, Object> params) {
        return mApi.getScriptSave(params);
    }

    public static Flowable<ResponseBody> getScriptPub(HashMap<String, Object> params) {
        return mApi.getScriptPub(params);
    }

    public static Flowable<CreatorDetailsBean> getRecScriptInfoDisplay(String script_id, String type) {
        return mApi.getRecScriptInfoDisplay(script_id, type);
    }

    public static Flowable<ResponseBody> getMessage() {
        return mApi.getMessage();
    }

    /**
     * type comes first and then the paging pair, as in getDevicePage.
     */
    public static Flowable<MessageBean> getMessagePage(String type, String page, String page_size) {
        return mApi.getMessagePage(type, page, page_size);
    }

    public static Flowable<ResponseBody> getMessageDel(HashMap<String, String> params) {
        return mApi.getMessageDel(params);
    }

    /**
     * This no-argument getUserInfo returns MeUserInfoBean, and getEditInfo sends back that bean's
     * nested DataBean type.
     */
    public static Flowable<MeUserInfoBean> getUserInfo() {
        return mApi.getUserInfo();
    }

    public static Flowable<MeFansBean> getFansPage(String name, String page, String page_size) {
        return mApi.getFansPage(name, page, page_size);
    }

    /**
     * type comes last, after the paging pair, unlike getSearchPage and getDevicePage, where type
     * comes earlier. Reordering call sites by habit sends the wrong value in each slot.
     */
    public static Flowable<MeLanguageBean> getMarketPage(String keyword, String page, String page_size, String type) {
        return mApi.getMarketPage(keyword, page, page_size, type);
    }

    public static Flowable<MeLanguageBean> getMarketClonePage(String keyword, String page, String page_size) {
        return mApi.getMarketClonePage(keyword, page, page_size);
    }

    public static Flowable<ResponseBody> getMarketCloneDelete(HashMap<String, String> params) {
        return mApi.getMarketCloneDelete(params);
    }

    public static Flowable<ResponseBody> getOrderCreate(HashMap<String, String> params) {
        return mApi.getOrderCreate(params);
    }

    /**
     * type first, then page and page_size.
     */
    public static Flowable<MeDeviceBean> getDevicePage(String type, String page, String page_size) {
        return mApi.getDevicePage(type, page, page_size);
    }

    public static Flowable<ResponseBody> getDeviceDevQrcode(String sn) {
        return mApi.getDeviceDevQrcode(sn);
    }

    public static Flowable<ResponseBody> getDevActivate(HashMap<String, String> params) {
        return mApi.getDevActivate(params);
    }

    /**
     * Takes dev_id, the same key that getDeviceVoicePage uses.
     */
    public static Flowable<MeDeviceDetailsBean> getDeviceUserDevinfo(String dev_id) {
        return mApi.getDeviceUserDevinfo(dev_id);
    }

    public static Flowable<ResponseBody> getDeviceUserEdit(HashMap<String, String> params) {
        return mApi.getDeviceUserEdit(params);
    }

    public static Flowable<ResponseBody> getDeviceShutdown(HashMap<String, String> params) {
        return mApi.getDeviceShutdown(params);
    }



    public static Flowable<ResponseBody> getDeviceUserDel(HashMap<String, String> params) {
        return mApi.getDeviceUserDel(params);
    }

    public static Flowable<ResponseBody> getUserReset(HashMap<String, String> params) {
        return mApi.getUserReset(params);
    }

    /**
     * Takes only dev_id and no paging, while getCloneVoicePage takes an id plus paging. Both
     * return MeDeviceVoiceBean.
     */
    public static Flowable<MeDeviceVoiceBean> getDeviceVoicePage(String dev_id) {
        return mApi.getDeviceVoicePage(dev_id);
    }

    public static Flowable<MeDeviceVoiceBean> getCloneVoicePage(String id, String page, String page_size) {
        return mApi.getCloneVoicePage(id, page, page_size);
    }

    public static Flowable<ResponseBody> getUserJoinChd(HashMap<String, String> params) {
        return mApi.getUserJoinChd(params);
    }

    public static Flowable<ResponseBody> getDeviceSetVol(HashMap<String, String> params) {
        return mApi.getDeviceSetVol(params);
    }

    public static Flowable<ResponseBody> getDeviceCloseVolWarn(HashMap<String, String> params) {
        return mApi.getDeviceCloseVolWarn(params);
    }

    /**
     * Sends a MeUserInfoBean.DataBean, the nested type of the bean returned by getUserInfo(), so a
     * fetched profile object can be edited and passed back. The whole object goes to the Api
     * rather than a field map.
     */
    public static Flowable<ResponseBody> getEditInfo(MeUserInfoBean.DataBean dataBean) {
        return mApi.getEditInfo(dataBean);
    }

    public static Flowable<ResponseBody> getCheckMobile(HashMap<String, String> params) {
        return mApi.getCheckMobile(params);
    }

    /**
     * getRelationList and getRelationHistory both return MeSetSecurityRelatedBean. The add,
     * remove, agree, refuse, relieve and read calls return raw bodies.
     */
    public static Flowable<MeSetSecurityRelatedBean> getRelationList() {
        return mApi.getRelationList();
    }

    public static Flowable<ResponseBody> getRelationAdd(HashMap<String, String> params) {
        return mApi.getRelationAdd(params);
    }

    public static Flowable<ResponseBody> getRelationRemove(HashMap<String, String> params) {
        return mApi.getRelationRemove(params);
    }

    public static Flowable<ResponseBody> getRelationAgree(HashMap<String, String> params) {
        return mApi.getRelationAgree(params);
    }

    public static Flowable<ResponseBody> getRelationRefuse(HashMap<String, String> params) {
        return mApi.getRelationRefuse(params);
    }

    public static Flowable<ResponseBody> getRelationRelieve(HashMap<String, String> params) {
        return mApi.getRelationRelieve(params);
    }

    public static Flowable<MeSetSecurityRelatedBean> getRelationHistory() {
        return mApi.getRelationHistory();
    }

    public static Flowable<ResponseBody> getRelationRead(HashMap<String, String> params) {
        return mApi.getRelationRead(params);
    }

    /**
     * Unlike the other account calls around it, binding returns a typed
     * MeSetSSecurityWxReplaceBean, while unbinding takes no arguments and returns a raw body.
     */
    public static Flowable<MeSetSSecurityWxReplaceBean> getBindWxUser(HashMap<String, String> params) {
        return mApi.getBindWxUser(params);
    }

    public static Flowable<ResponseBody> getUnbindWxUser() {
        return mApi.getUnbindWxUser();
    }

    /**
     * getCancelUserValid, getCancelUserCheck and getCancelUser are three independent calls.
     * Nothing here links them or enforces an order between them.
     */
    public static Flowable<ResponseBody> getCancelUserValid(HashMap<String, String> params) {
        return mApi.getCancelUserValid(params);
    }

    public static Flowable<ResponseBody> getCancelUserCheck() {
        return mApi.getCancelUserCheck();
    }

    public static Flowable<ResponseBody> getCancelUser(HashMap<String, String> params) {
        return mApi.getCancelUser(params);
    }

    public static Flowable<MeSetBlacklistBean> getBlockedPage(String page, String page_size) {
        return mApi.getBlockedPage(page, page_size);
    }

    public static Flowable<ResponseBody> getSettingReply() {
        return mApi.getSettingReply();
    }

    public static Flowable<ResponseBody> getSetSettingReply(HashMap<String, String> params) {
        return mApi.getSetSettingReply(params);
    }

    /**
     * The four-argument overload of getScriptPage. Its paging pair comes first, then type and
     * title.
     */
    public static Flowable<HomeRecommendationListBean> getScriptPage(String page, String page_size, String type, String title) {
        return mApi.getScriptPage(page, page_size, type, title);
    }

    public static Flowable<ResponseBody> getScriptDel(HashMap<String, String> params) {
        return mApi.getScriptDel(params);
    }

    public static Flowable<ResponseBody> getAgreeVoiceClone() {
        return mApi.getAgreeVoiceClone();
    }

    public static Flowable<MeTimbreCloningLjBean> getVoiceCloneSample() {
        return mApi.getVoiceCloneSample();
    }

    /**
     * Sends the text as one positional String with no length or emptiness check here.
     */
    public static Flowable<ResponseBody> getCheckText(String text) {
        return mApi.getCheckText(text);
    }

    /**
     * sampleText comes first and asrText second. Both are Strings, so a swap compiles.
     */
    public static Flowable<ResponseBody> getCompareText(String sampleText, String asrText) {
        return mApi.getCompareText(sampleText, asrText);
    }

    public static Flowable<ResponseBody> getUploadAudio(MultipartBody.Part audio) {
        return mApi.getUploadAudio(audio);
    }

    /**
     * topic comes first and then the paging pair.
     */
    public static Flowable<MeTimbreCloningOkPosterBean> getVoicePosterImg(String topic, String page, String page_size) {
        return mApi.getVoicePosterImg(topic, page, page_size);
    }

    public static Flowable<ResponseBody> getCloneVoice(HashMap<String, Object> params) {
        return mApi.getCloneVoice(params);
    }

    /**
     * getCloneVoiceProgress and getCloneVoiceDetail both take a creating_id. This class neither
     * stores nor produces it, so the caller has to keep it between calls.
     */
    public static Flowable<ResponseBody> getCloneVoiceProgress(String creating_id) {
        return mApi.getCloneVoiceProgress(creating_id);
    }

    public static Flowable<ResponseBody> getCloneVoiceDetail(String creating_id) {
        return mApi.getCloneVoiceDetail(creating_id);
    }

    /**
     * Takes a HashMap<String, Object>, the same map type as getCloneVoice.
     */
    public static Flowable<ResponseBody> getCloneVoiceUpdate(HashMap<String, Object>  params) {
        return mApi.getCloneVoiceUpdate(params);
    }



}
