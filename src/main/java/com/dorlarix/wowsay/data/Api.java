/*
 * Declares the HTTP endpoints the app calls on its backend, for login, search, dubbing playback,
 * user profiles, scripts, comments, the playlist, devices, voice cloning, orders, messages and
 * quick dialogs. Retrofit generates the implementation, and each method builds a request whose
 * path comes from its annotation and whose data comes from its arguments. Every method returns an
 * RxJava Flowable, so nothing is sent until a subscriber arrives, and each subscription sends the
 * request again. Methods returning a bean depend on a converter registered on the Retrofit
 * instance to parse the reply, while those returning ResponseBody hand over the raw body for the
 * caller to read and close.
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Most paths are relative, such as app/script/topic, and are appended to the base URL's path, but
 * getScriptSave, getSoundSearchIndex and getTalkStop start with a slash, so Retrofit resolves them
 * from the host root: with a base path of api/, the first gives api/app/script/topic and the last
 * gives /app/dialog/stop. Paging and id arguments are strings, and a null query value is dropped
 * from the URL, while a null body makes Retrofit throw before sending. getUserInfo and the two
 * getScriptPage methods are overloads that hit different endpoints, chosen by their argument
 * count.
 */
public interface Api {
    /*Mobile·*/

    /**
     * app/login/mobileLocal
     * 一键登录
     */
    @POST("app/login/mobileLocal")
    Flowable<ResponseBody> getMobileLocal(@Body HashMap<String, String> hashMap);


    /**
     * /login/mobile
     * 手机登录
     */
    @POST("app/login/mobile")
    Flowable<ResponseBody> getMobileLogin(@Body HashMap<String, String> hashMap);


    /**
     * sendCode
     * 登录验证码
     */
    @POST("app/sendCode/send")
    Flowable<ResponseBody> getSendCode(@Body HashMap<String, String> hashMap);

    /**
     * checkMobile
     * 检查手机号
     */
    @POST("app/user/checkMobile")
    Flowable<ResponseBody> getCheckMobile(@Body HashMap<String, String> hashMap);

    /**
     * bindMobile
     * 绑定新手机号
     */
    @POST("app/user/bindMobile")
    Flowable<ResponseBody> getBindMobile(@Body HashMap<String, String> hashMap);

    //*****************************************************************************************************

    /*Wxapp·*/
    /**
     * login/wxApp
     * 微信授权登录
     */
    @POST("app/login/wxApp")
    Flowable<ResponseBody> getLoginWxapp(@Body HashMap<String, String> hashMap);


    /**
     * user/unbindWxUser
     * 解绑微信号
     */
    @POST("app/user/unbindWxUser")
    Flowable<ResponseBody> getUnbindWxUser();


    /**
     * user/bindWxUser
     * 绑定微信号
     */
    @POST("app/user/bindWxUser")
    Flowable<MeSetSSecurityWxReplaceBean> getBindWxUser(@Body HashMap<String, String> hashMap);
    /*************************************************************************************************************/

    /*Search·*/

    /**
     * search/info
     * 查询历史、热门、快搜
     */
    @GET("app/search/info")
    Flowable<SearchBean> getSearchInfo();

    /**
     * search/guessList
     * 查询猜你喜欢用户热词
     */
    @GET("app/search/guessList")
    Flowable<ResponseBody> getSearchGuessList();

    /**
     * search/page
     * 搜索查询脚本列表
     */
    @GET("app/search/page")
    Flowable<HomeRecommendationListBean> getSearchPage(@Query("keyword") String keyword, @Query("searchType") String searchType, @Query("page") String page, @Query("pageSize") String pageSize);


    /**
     * search/userPage
     * 搜索查询用户列表
     */
    @GET("app/search/userPage")
    Flowable<HomeFollowRecommendationBean> getSearchUserPage(@Query("name") String name, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * script/searchPoster
     * 搜索页面查询声音海报
     */
    @GET("app/script/searchPoster")
    Flowable<CreatorOkPosterBean> getSearchPoster(@Query("keyword") String keyword, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * rec/autoComplete
     * 获取搜索联想词
     */
    @GET("app/rec/autoComplete")
    Flowable<SearchAutoCompleteBean> getAutoComplete(@Query("keyword") String keyword, @Query("size") String size);

    //*************************************************************************************************************

    /*Rec·*/
    /**
     * rec/branchPlay
     * 播放配音分支
     */
    @GET("app/rec/branchPlay")
    Flowable<StageDetailsBranchBean> getBranchPlay(@Query("id") String id);

    /**
     * rec/setEff
     * 分支脚本保存
     */
    @POST("app/rec/setEff")
    Flowable<ResponseBody> getSetEff(@Body HashMap<String, String> hashMap);

    /**
     * rec/play2
     * get播放脚本
     */
    @POST("app/rec/play2")
    Flowable<ResponseBody> getPlay(@Body HashMap<String, String> hashMap);

    /**
     * rec/pause
     * 停止录制播放
     */
    @GET("app/rec/pause")
    Flowable<ResponseBody> getPause(@Query("id") String id);


    /**
     * rec/replay2
     * 录制播放
     */
    @POST("app/rec/replay2")
    Flowable<ResponseBody> getReplay(@Body StageSendDataBean stageSendBean);

    /**
     * rec/recScriptPage
     * 获取推荐页面列表
     */
    @GET("app/rec/recScriptPage")
    Flowable<HomeRecommendationListBean> getRecScriptPage(@Query("legoId") String legoId, @Query("page") String page, @Query("pageSize") String pageSize);


    /**
     * rec/banner
     * 获取首页轮播图
     */
    @GET("app/rec/banner")
    Flowable<HomeRecommendationBannerBean> getBanner();

    /**
     * rec/recTopicScriptPage
     * 查询话题下推荐的脚本列表
     */
    @GET("app/rec/recTopicScriptPage")
    Flowable<SearchTopicBean> getRecTopicScriptPage(@Query("page") String page, @Query("pageSize") String pageSize, @Query("topic") String topic);

    /**
     * rec/recScriptInfo2
     * 查询脚本生产详情
     */
    @GET("app/rec/recScriptInfo2")
    Flowable<StageDetailsBean> getRecScriptInfo(@Query("id") String id, @Query("type") String type);

    /**
     * rec/recScriptInfo
     * 查询脚本生产详情展示
     */
    @GET("app/rec/recScriptInfo")
    Flowable<CreatorDetailsBean> getRecScriptInfoDisplay(@Query("id") String id, @Query("type") String type);

    /**
     * rec/setplayIng
     * 配音台临停播放
     */
    @POST("app/rec/setplayIng")
    Flowable<ResponseBody> getSetplayIng(@Body StageSendDataBean stageSendBean);

    /**
     * /rec/devIntro
     * 设备介绍
     */
    @POST("app/rec/devIntro")
    Flowable<ResponseBody> getDevIntro(@Body HashMap<String,String> hashmap);



    /**
     * rec/saveScriptDiv
     * 保存分割后的脚本以备下次配音
     */
    @POST("app/rec/saveScriptDiv")
    Flowable<ResponseBody> getSaveScriptDiv(@Body StageSendDataBean stageSendBean);

    /**
     * rec/playId
     * 配音台设置脚本id
     */
    @GET("app/rec/playId")
    Flowable<ResponseBody> getPlayId(@Query("id") String id);


    /*********************************************************************************************************************************************************/

     /*User·*/

    /**
     * /user/getUserInfo
     * 查询首页个人用户信息
     */
    @GET("app/user/getUserInfo")
    Flowable<PersonalHomeBean> getUserInfo(@Query("id") String id);

    /**
     * /user/script/page
     * 查询首页个人作品
     */
    @GET("app/user/script/page")
    Flowable<PersonalHomeScriptBean> getUserScript(@Query("userId") String userId, @Query("page") String page, @Query("pageSize") String pageSize);


    /**
     * user/follow
     * 关注用户
     */
    @POST("app/user/follow")
    Flowable<ResponseBody> getFollow(@Body HashMap<String, String> hashMap);


    /**
     * user/unfollow
     * 取消关注用户
     */
    @POST("app/user/unfollow")
    Flowable<ResponseBody> getUnfollow(@Body HashMap<String, String> hashMap);


    /**
     * user/follow/page
     * 获取关注用户列表
     */
    @GET("app/user/follow/page")
    Flowable<HomeFollowListBean> getFollowPage(@Query("name") String name, @Query("page") String page, @Query("pageSize") String pageSize);


    /**
     * user/follow/script/page
     * 获取关注用户脚本
     */
    @GET("app/user/follow/script/page")
    Flowable<HomeFollowListScriptBean> getScriptPage(@Query("page") String page, @Query("pageSize") String pageSize);


    /**
     * user/recommend/page
     * 获取推荐用户列表
     */
    @GET("app/user/recommend/page")
    Flowable<HomeFollowRecommendationBean> getRecommendPage(@Query("name") String name, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * user/editInfo
     * 修改用户信息
     */
    @POST("app/user/editInfo")
    Flowable<ResponseBody> getEditInfo(@Body MeUserInfoBean.DataBean dataBean);

    /**
     * script/ocr
     * 图片识别ocr
     */
    @POST("app/script/ocr")
    Flowable<ResponseBody> getScriptOcr(@Body HashMap<String, String> hashMap);

    /**
     * user/phrases/page
     * 常用语列表
     */
    @GET("app/user/phrases/page")
    Flowable<DialogTalkYWZCommonlyBean> getPhrasesList(@Query("keyword") String keyword, @Query("page") String page, @Query("pageSize") String pageSize);



    /**
     * user/phrases/save
     * 常用语添加
     */
    @POST("app/user/phrases/save")
    Flowable<ResponseBody> getPhrasesSave(@Body HashMap<String, String> hashMap);


    /**
     * user/phrases/update
     * 常用语修改
     */
    @POST("app/user/phrases/update")
    Flowable<ResponseBody> getPhrasesUpdate(@Body HashMap<String, String> hashMap);

    /**
     * user/phrases/sort
     * 常用语排序
     */
    @POST("app/user/phrases/sort")
    Flowable<ResponseBody> getPhrasesSort(@Body HashMap<String, Object> hashMap);

    /**
     * user/phrases/remove
     * 常用语删除
     */
    @POST("app/user/phrases/remove")
    Flowable<ResponseBody> getPhrasesRemove(@Body HashMap<String, String> hashMap);

    /**
     * user/blocked/page
     * 黑名单用户列表
     */
    @GET("app/user/blocked/page")
    Flowable<MeSetBlacklistBean>  getBlockedPage(@Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * user/block
     * 拉黑用户
     */
    @POST("app/user/block")
    Flowable<ResponseBody> getBlock(@Body HashMap<String, String> hashMap);

    /**
     * user/unblock
     * 取消拉黑用户
     */
    @POST("app/user/unblock")
    Flowable<ResponseBody> getUnblock(@Body HashMap<String, String> hashMap);


    /**
     * index/onceEnter
     * 首次登录
     */
    @GET("app/index/onceEnter")
    Flowable<MainPublicDataBean> getOnceEnter();

    /**
     * user/dislike
     * 首页推荐脚本不感兴趣
     */
    @POST("app/user/dislike")
    Flowable<ResponseBody> getDislike(@Body HashMap<String, String> hashMap);

    /**
     * user/info
     * 查询修改用户信息
     */
    @GET("app/user/info")
    Flowable<MeUserInfoBean> getUserInfo();

    /**
     * sidebar/index
     * 查询侧边栏数据
     */
    @GET("app/sidebar/index")
    Flowable<ResponseBody> getSidebar();

    /**
     * upload/img
     * 上传图片
     */
    @Multipart
    @POST("app/upload/img")
    Flowable<ResponseBody> getUploadImg(@Part MultipartBody.Part part);

    /**
     * upload/audio
     * 音频上传
     */
    @Multipart
    @POST("app/upload/audio")
    Flowable<ResponseBody> getUploadAudio(@Part MultipartBody.Part part);

    /**
     * script/pubSetQuery
     * 查询发布页默认设置
     */
    @GET("app/script/pubSetQuery")
    Flowable<ResponseBody> getPubSetQuery();

    /**
     * script/pubIndex
     * 查询发布页默认数据
     */
    @GET("app/script/pubIndex")
    Flowable<ReleaseYwzBean> getScriptPubIndex();

    /**
     * user/getSettingReply
     * 获取互动设置信息
     */
    @GET("app/user/getSettingReply")
    Flowable<ResponseBody> getSettingReply();

    /**
     * user/setSettingReply
     * 修改设置互动信息
     */
    @POST("app/user/setSettingReply")
    Flowable<ResponseBody> getSetSettingReply(@Body HashMap<String, String> hashMap);

    /**
     * user/scriptDel
     * 删除脚本
     */
    @POST("app/user/scriptDel")
    Flowable<ResponseBody> getScriptDel(@Body HashMap<String, String> hashMap);

    /**
     * user/scriptPage
     * 查询新建列表
     */
    @GET("app/user/scriptPage")
    Flowable<HomeRecommendationListBean> getScriptPage(@Query("page") String page, @Query("pageSize") String pageSize,@Query("type") String type,@Query("title") String title);


    /**
     * script/save
     * 保存配音台脚本
     */
    @POST("/app/script/save")
    Flowable<ResponseBody> getScriptSave(@Body HashMap<String, Object> hashMap);

    /**
     * script/scriptSoundCollectPage
     * 声音收藏列表查询
     */
    @GET("app/script/scriptSoundCollectPage")
    Flowable<ReleaseYwzMusicBean> getScriptSoundCollectPage(@Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * script/scriptSoundPage
     * 查询可用声音列表
     */
    @GET("app/script/scriptSoundPage")
    Flowable<ReleaseYwzMusicBean> getScriptSoundPage(@Query("selectId") String selectId,@Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * user/follow/friend/page
     * 好友列表获取
     */
    @GET("app/user/follow/friend/page")
    Flowable<ReleaseFriendBean> getFriendPage(@Query("name") String name, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * script/checkContent
     * 内容安全校验
     */
    @POST("app/script/checkContent")
    Flowable<ResponseBody> getCheckContent(@Body HashMap<String, String> hashMap);

    /**
     * script/scriptSoundEffectCollectPage
     * 音效收藏查询获取
     */
    @GET("app/script/scriptSoundEffectCollectPage")
    Flowable<ReleaseYwzMusicBean> getScriptSoundEffectCollectPage(@Query("page") String page, @Query("pageSize") String pageSize);


    /**
     * script/scriptSoundEffectPage
     * 获取音效查询热门
     */
    @GET("app/script/scriptSoundEffectPage")
    Flowable<ReleaseYwzMusicBean> getScriptSoundEffectPage(@Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * script/soundEffectSearchIndex
     * 获取搜索音效或音乐默认数据
     */
    @GET("app/script/soundEffectSearchIndex")
    Flowable<ReleaseYwzSoundSearchBean> getSoundEffectSearchIndex();

    /**
     * script/soundEffectSearchPage
     * 搜索音效或音乐
     */
    @GET("app/script/soundEffectSearchPage")
    Flowable<ReleaseYwzMusicBean> getSoundEffectSearchPage(@Query("type") String type,@Query("text") String text,@Query("page") String page, @Query("pageSize") String pageSize);

    /**
     *  /script/soundSearchIndex
     * 获取搜索默认数据
     */
    @GET("/app/script/soundSearchIndex")
    Flowable<ReleaseYwzSoundSearchBean> getSoundSearchIndex();

    /**
     * script/soundSearchPage
     * 搜索声音
     */
    @GET("app/script/soundSearchPage")
    Flowable<ReleaseYwzMusicBean> getSoundSearchPage(@Query("type") String type,@Query("text") String text,@Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * script/scriptSoundEffectCollect
     * 音效收藏/取消收藏
     */
    @POST("app/script/scriptSoundEffectCollect")
    Flowable<ResponseBody> getScriptSoundEffectCollect(@Body HashMap<String, String> hashMap);

    /**
     * script/scriptSoundCollect
     * 声音收藏/取消收藏
     */
    @POST("app/script/scriptSoundCollect")
    Flowable<ResponseBody> getScriptSoundCollect(@Body HashMap<String, String> hashMap);

    /**
     * script/shareAdd
     * 脚本分享
     */
    @POST("app/script/shareAdd")
    Flowable<ResponseBody> getScriptShareAdd(@Body HashMap<String, String> hashMap);

    /**
     * script/topic
     * 获取话题
     */
    @GET("app/script/topic")
    Flowable<ReleaseTopicBean> getTopic(@Query("title") String title);

    /**
     * script/pub
     * 保存发布并设置值
     */
    @POST("app/script/pub")
    Flowable<ResponseBody> getScriptPub(@Body HashMap<String, Object> hashMap);


    /**
     * script/pubSet
     * 保存发布并设置值
     */
    @POST("app/script/pubSet")
    Flowable<ResponseBody> getScriptPubSet(@Body HashMap<String, String> hashMap);

    /**
     * script/tryListen
     * 试听
     */
    @POST("app/script/tryListen")
    Flowable<ResponseBody> getTryListen(@Body HashMap<String, String> hashMap);

    /**
     * script/textToline
     * 配音文取词
     */
    @POST("app/script/textToline")
    Flowable<ResponseBody> getTextToline(@Body HashMap<String, String> hashMap);


    /**
     * script/scriptLike
     * 脚本点赞
     */
    @POST("app/script/scriptLike")
    Flowable<ResponseBody> getScriptLike(@Body HashMap<String, String> hashMap);

    /**
     * script/scriptCollect
     * 脚本收藏
     */
    @POST("app/script/scriptCollect")
    Flowable<ResponseBody> getScriptCollect(@Body HashMap<String, String> hashMap);

    /**
     * script/scriptUnlike
     * 取消脚本点赞
     */
    @POST("app/script/scriptUnlike")
    Flowable<ResponseBody> getScriptUnlike(@Body HashMap<String, String> hashMap);


    /**
     * script/scriptUnCollect
     * 取消脚本收藏
     */
    @POST("app/script/scriptUnCollect")
    Flowable<ResponseBody> getScriptUnCollect(@Body HashMap<String, String> hashMap);


    /**
     * script/commentPage
     * 评论页面列表查询
     */
    @GET("app/script/commentPage")
    Flowable<HomeRecommPlBean> getCommentPage(@Query("page") String page, @Query("pageSize") String pageSize, @Query("scriptId") String scriptId, @Query("cmtId") String cmtId);


    /**
     * script/commentReply
     * 评论保存并回复
     */
    @POST("app/script/commentReply")
    Flowable<ResponseBody> getCommentReply(@Body HashMap<String, Object> hashMap);


    /**
     * script/commentDel
     * 评论删除
     */
    @POST("app/script/commentDel")
    Flowable<ResponseBody> getCommentDel(@Body HashMap<String, String> hashMap);


    /**
     * script/commentLike
     * 评论点赞
     */
    @POST("app/script/commentLike")
    Flowable<ResponseBody> getCommentLike(@Body HashMap<String, String> hashMap);

    /**
     * script/parse-interactive
     * 交互脚本AI生成
     */
    @POST("app/script/parse-interactive")
    Flowable<CreatorAiHdDataBean> getScriptParseInteractive(@Body HashMap<String, String> hashMap);

    /**
     * /app/api/qwen
     * AI配音文
     */
    @GET("app/api/qwen")
    Flowable<ReleaseScriptZDBean> getQwen(@Query("title") String title,@Query("intro") String intro);


    //*******************************************PlayList**************************************************************************************************
    /**
     * playList/page
     * 音乐库分页查询
     */
    @GET("app/playList/page")
    Flowable<HomePlayListBean> getPlayListPage(@Query("keyword") String keyword, @Query("page") String page, @Query("pageSize") String pageSize);


    /**
     * playList/add
     * 添加到播放列表
     */
    @POST("app/playList/add")
    Flowable<ResponseBody> getPlayListAdd(@Body HashMap<String, String> hashMap);


    /**
     * playList/delete
     * 删除音乐库列表
     */
    @POST("app/playList/delete")
    Flowable<ResponseBody> getPlayListDelete(@Body HashMap<String, String> hashMap);

    /**
     * playList/play
     * 播放音乐播放列表
     */
    @POST("app/playList/play")
    Flowable<ResponseBody> getPlayListPlay(@Body HashMap<String, Object> hashMap);

    /**
     * playList/continue
     * 播放列表继续播放
     */
    @POST("app/playList/continue")
    Flowable<ResponseBody> getPlayListContinue(@Body HashMap<String, String> hashMap);

    /**
     * playList/pause
     * 播放列表暂停播放
     */
    @POST("app/playList/pause")
    Flowable<ResponseBody> getPlayListPause(@Body HashMap<String, String> hashMap);


    /**
     * playList/close
     * 播放列表关闭播放
     */
    @POST("app/playList/close")
    Flowable<ResponseBody> getPlayListClose(@Body HashMap<String, String> hashMap);


    /**
     * playList/exit
     * 播放列表退出播放
     */
    @POST("app/playList/exit")
    Flowable<ResponseBody> getPlayListExit(@Body HashMap<String, String> hashMap);


    //********************************************Setting*****************************************************************************************************


    /**
     * user/relation/list
     * 查询已关联用户列表
     */
    @GET("app/user/relation/list")
    Flowable<MeSetSecurityRelatedBean> getRelationList();

    /**
     * user/relation/history
     * 查询脚本分享记录
     */
    @GET("app/user/relation/history")
    Flowable<MeSetSecurityRelatedBean> getRelationHistory();

    /**
     * user/relation/read
     * 查看分享脚本
     */
    @POST("app/user/relation/read")
    Flowable<ResponseBody> getRelationRead(@Body HashMap<String, String> hashMap);

    /**
     * user/relation/remove
     * 移除脚本分享
     */
    @POST("app/user/relation/remove")
    Flowable<ResponseBody> getRelationRemove(@Body HashMap<String, String> hashMap);

    /**
     * user/relation/refuse
     * 拒绝解除关联
     */
    @POST("app/user/relation/refuse")
    Flowable<ResponseBody> getRelationRefuse(@Body HashMap<String, String> hashMap);

    /**
     * user/relation/agree
     * 同意解除关联
     */
    @POST("app/user/relation/agree")
    Flowable<ResponseBody> getRelationAgree(@Body HashMap<String, String> hashMap);


    /**
     * user/relation/relieve
     * 解除关联解绑
     */
    @POST("app/user/relation/relieve")
    Flowable<ResponseBody> getRelationRelieve(@Body HashMap<String, String> hashMap);


    /**
     * user/relation/add
     * 脚本分享
     */
    @POST("app/user/relation/add")
    Flowable<ResponseBody> getRelationAdd(@Body HashMap<String, String> hashMap);

    //****************************Logout********************************************************************************************************************


    /**
     * user/cancelUser
     * 用户注销
     */
    @POST("app/user/cancelUser")
    Flowable<ResponseBody> getCancelUser(@Body HashMap<String, String> hashMap);

    /**
     * user/cancelUserCheck
     * 用户注销用户
     */
    @GET("app/user/cancelUserCheck")
    Flowable<ResponseBody> getCancelUserCheck();

    /**
     * user/cancelUserValid
     * 用户注销验证码
     */
    @POST("app/user/cancelUserValid")
    Flowable<ResponseBody> getCancelUserValid(@Body HashMap<String, String> hashMap);

    //****************************Message********************************************************************************************************************

    /**
     * message/index
     * 未读消息条数
     */
    @GET("app/message/index")
    Flowable<ResponseBody> getMessage();

    /**
     * message/del
     * 删除消息
     */
    @POST("app/message/del")
    Flowable<ResponseBody> getMessageDel(@Body HashMap<String, String> hashMap);

    /**
     * message/page
     * 获取消息列表
     */
    @GET("app/message/page")
    Flowable<MessageBean> getMessagePage(@Query("type")String type,@Query("page") String page,@Query("pageSize") String pageSize);

    //****************************Order********************************************************************************************************************

    /**
     * order/page
     * 订单列表
     */
    @GET("app/order/page")
    Flowable<HomeSideOrderBean> getOrderPage(@Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * order/detail
     * 订单详情
     */
    @GET("app/order/detail")
    Flowable<HomeSideOrderDetailsBean> getOrderDetail(@Query("id") String id);

    /**
     * order/create
     * 创建订单
     */
    @POST("app/order/create")
    Flowable<ResponseBody> getOrderCreate(@Body HashMap<String, String> hashMap);

    /**
     * order/cancel
     * 取消订单
     */
    @POST("app/order/cancel")
    Flowable<ResponseBody> getOrderCan(@Body HashMap<String, String> hashMap);

    /**
     * order/delete
     * 删除订单
     */
    @POST("app/order/delete")
    Flowable<ResponseBody> getOrderDel(@Body HashMap<String, String> hashMap);

    //********************************DEVICE************************************************************************************************************

    /**
     * device/userPage
     * 获取设备列表
     */
    @GET("app/device/userPage")
    Flowable<MeDeviceBean> getDevicePage(@Query("type")String type, @Query("page") String page,@Query("pageSize") String pageSize);

    /**
     * device/voicePage
     * 获取设备可选声音列表
     */
    @GET("app/device/voicePage")
    Flowable<MeDeviceVoiceBean> getDeviceVoicePage(@Query("id") String id);


    /**
     * device/devQrcode
     * 获取设备二维码
     */
    @GET("app/device/devQrcode")
    Flowable<ResponseBody> getDeviceDevQrcode(@Query("sn") String sn);

    /**
     * device/userDevinfo
     * 获取设备详情
     */
    @GET("app/device/userDevinfo")
    Flowable<MeDeviceDetailsBean> getDeviceUserDevinfo(@Query("id") String id);

    /**
     * device/userDel
     * 解除绑定设备
     */
    @POST("app/device/userDel")
    Flowable<ResponseBody> getDeviceUserDel(@Body HashMap<String, String> hashMap);


    /**
     * device/userEdit
     * 编辑设备详情
     */
    @POST("app/device/userEdit")
    Flowable<ResponseBody> getDeviceUserEdit(@Body HashMap<String, String> hashMap);


    /**
     * device/closeVolWarn
     * 关闭音量预警提示
     */
    @POST("app/device/closeVolWarn")
    Flowable<ResponseBody> getDeviceCloseVolWarn(@Body HashMap<String, String> hashMap);

    /**
     * device/userReset
     * 重置设备
     */
    @POST("app/device/userReset")
    Flowable<ResponseBody> getUserReset(@Body HashMap<String, String> hashMap);

    /**
     * device/setVol
     * 设备自动配音音量下发
     */
    @POST("app/device/setVol")
    Flowable<ResponseBody> getDeviceSetVol(@Body HashMap<String, String> hashMap);

    /**
     * device/shutdown
     * 关机下发
     */
    @POST("app/device/shutdown")
    Flowable<ResponseBody> getDeviceShutdown(@Body HashMap<String, String> hashMap);

    /**
     * device/userJoinChd
     * 用户加入家庭圈
     */
    @POST("app/device/userJoinChd")
    Flowable<ResponseBody> getUserJoinChd(@Body HashMap<String, String> hashMap);


    /**
     * device/devActivate
     * 绑定设备
     */
    @POST("app/device/devActivate")
    Flowable<ResponseBody> getDevActivate(@Body HashMap<String, String> hashMap);


    /**
     * device/cloneVoicePage
     * 克隆音色列表
     */
    @GET("app/device/cloneVoicePage")
    Flowable<MeDeviceVoiceBean> getCloneVoicePage(@Query("id") String id,@Query("page") String page,@Query("pageSize") String pageSize);

    //********************************Cloning************************************************************************************************************

    /**
     * user/fans/page
     * 声音克隆销售管理列表
     */
    @GET("app/user/fans/page")
    Flowable<MeFansBean> getFansPage(@Query("name")String name,@Query("page")String page,@Query("pageSize")String pageSize);

    /**
     * api/voice-market/page
     * 音色选择列表
     */
    @GET("app/api/voice-market/page")
    Flowable<MeLanguageBean> getMarketPage(@Query("keyword")String keyword,@Query("page")String page,@Query("pageSize")String pageSize,@Query("type")String type);


    /**
     * api/voice-market/cloneVoice
     * 克隆声音下发
     */
    @POST("app/api/voice-market/cloneVoice")
    Flowable<ResponseBody> getCloneVoice(@Body HashMap<String, Object> hashMap);


    /**
     * api/voice-market/cloneVoiceProgress
     * 克隆进度查询
     */
    @GET("app/api/voice-market/cloneVoiceProgress")
    Flowable<ResponseBody> getCloneVoiceProgress(@Query("ttsModelId")String ttsModelId);


    /**
     * user/agreeVoiceClone
     * 协议记录
     */
    @POST("app/user/agreeVoiceClone")
    Flowable<ResponseBody> getAgreeVoiceClone();


    /**
     * api/voice-market/clone/page
     * 声音克隆列表
     */
    @GET("app/api/voice-market/clone/page")
    Flowable<MeLanguageBean> getMarketClonePage(@Query("keyword")String keyword, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * api/voice-market/clone/update
     * 修改克隆声音
     */
    @POST("app/api/voice-market/clone/update")
    Flowable<ResponseBody> getCloneVoiceUpdate(@Body HashMap<String, Object> hashMap);

    /**
     * api/voice-market/clone/delete
     * 删除克隆声音
     */
    @POST("app/api/voice-market/clone/delete")
    Flowable<ResponseBody> getMarketCloneDelete(@Body HashMap<String, String> hashMap);

    /**
     * api/voice-market/clone/detail
     * 频率声音克隆详情
     */
    @GET("app/api/voice-market/clone/detail")
    Flowable<ResponseBody> getCloneVoiceDetail(@Query("id") String id);


    /**
     * api/voice-market/checkText
     *升级版询问文本
     */
    @GET("app/api/voice-market/checkText")
    Flowable<ResponseBody> getCheckText(@Query("text") String text);

    /**
     * api/voice-market/compareText
     * 升级版文本比较
     */
    @GET("app/api/voice-market/compareText")
    Flowable<ResponseBody> getCompareText(@Query("sampleText") String sampleText,@Query("asrText") String asrText);

    /**
     * voice/img/page
     * 音色海报搜查
     */
    @GET("app/api/voice-market/voice/img/page")
    Flowable<MeTimbreCloningOkPosterBean> getVoicePosterImg(@Query("topic") String topic, @Query("page") String page, @Query("pageSize") String pageSize);


    /**
     * api/voice-market/voiceCloneSample
     * 声音克隆基准文本
     */
    @GET("app/api/voice-market/voiceCloneSample")
    Flowable<MeTimbreCloningLjBean> getVoiceCloneSample();

    /**
     * api/voice-market/setRolePackList
     * 查询脚本角色声音设置
     */
    @GET("app/api/voice-market/setRolePackList")
    Flowable<DialogReleaseBJSetDevBean> getSetRolePackList(@Query("scriptId") String scriptId);

    /**
     * api/voice-market/pageMy
     * 我的音色列表
     */
    @GET("app/api/voice-market/pageMy")
    Flowable<DialogReleaseBJSetDevYsBean> getSetRolePageMy(@Query("keyword") String keyword, @Query("sid") String sid, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * api/voice-market/clonePageMy
     * 我的克隆音色列表
     */
    @GET("app/api/voice-market/clonePageMy")
    Flowable<DialogReleaseBJSetDevYsBean> getSetClonePageMy(@Query("keyword") String keyword, @Query("sid") String sid, @Query("page") String page, @Query("pageSize") String pageSize);

    //********************************QuickConversation************************************************************************************************************

    /**
     * dialog/index
     * 查询快捷对话主题列表
     */
    @GET("app/dialog/index")
    Flowable<TalkBean> getTalk();


    /**
     * dialog/topicList
     * 查询快捷对话主题下对话列表
     */
    @GET("app/dialog/topicList")
    Flowable<TalkThemeBean> getTopicList();

    /**
     * dialog/play
     * 快捷对话声音播放
     */
    @POST("app/dialog/play")
    Flowable<ResponseBody> getTalkPlay(@Body HashMap<String, String> hashMap);


    /**
     * dialog/stop
     * 快捷对话停止播放
     */
    @POST("/app/dialog/stop")
    Flowable<ResponseBody> getTalkStop(@Body HashMap<String, String> hashMap);

    /**
     * dialog/ai/open
     * 智能回复开启
     */
    @POST("app/dialog/ai/open")
    Flowable<ResponseBody> getTalkAiOpen(@Body HashMap<String, String> hashMap);

    /**
     * dialog/ai/close
     * 智能回复关闭
     */
    @POST("app/dialog/ai/close")
    Flowable<ResponseBody> getTalkAiClose(@Body HashMap<String, String> hashMap);



    /**
     * /dialog/send
     * 智能回复管理语言
     */
    @POST("app/dialog/send")
    Flowable<ResponseBody> getTalkSend(@Body HashMap<String, String> hashMap);


    //********************************TryQweRewrite************************************************************************************************************


    /**
     *api/qwenJJ
     *试试巧改写
     */
    @POST("app/api/qwenJJ")
    Flowable<ResponseBody> getTryQwenJJ(@Body HashMap<String, Object> hashMap);
}
