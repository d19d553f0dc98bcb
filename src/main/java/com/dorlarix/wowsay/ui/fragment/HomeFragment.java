/*
 * Builds the home screen from three parts: a drawer side menu, a three-page pager with custom tab
 * headers, and a scan button that routes decoded QR codes. Most menu and toolbar taps check for a
 * stored user token, then open either the target activity or the login screen. The drawer's draft
 * and order counts and the help and feedback codes come from getSidebar, which runs at view
 * creation when logged in and again through okLogin; exitLogin hides the counts and forwards to
 * each child page. Scanning runs initLimits, then a permission request if needed, then scan, which
 * sends device codes through getDeviceDevQrcode before a setup activity opens. onActivityResult
 * applies the same QR dispatch to a result delivered under Constant.ME_DEVICE_BIND_DEV.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.tencent.scanlib.kit.QBarCodeKit;
import com.tencent.scanlib.kit.QBarSdkCallback;
import com.tencent.scanlib.model.ScanResult;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.WOWApplication;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.FragmentHomeBinding;
import com.dorlarix.wowsay.ui.activity.GuideDeviceBlueActivity;
import com.dorlarix.wowsay.ui.activity.GuideMikeBlueActivity;
import com.dorlarix.wowsay.ui.activity.HomeSideBzkfActivity;
import com.dorlarix.wowsay.ui.activity.HomeSideDraftActivity;
import com.dorlarix.wowsay.ui.activity.HomeSideOrderActivity;
import com.dorlarix.wowsay.ui.activity.LoginActivity;
import com.dorlarix.wowsay.ui.activity.MeSetActivity;
import com.dorlarix.wowsay.ui.activity.PersonalHomeActivity;
import com.dorlarix.wowsay.ui.activity.SearchActivity;
import com.dorlarix.wowsay.ui.adapter.CommPagerAdapter;
import com.dorlarix.wowsay.utils.BarUtils;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
    /**
     * Index of the tab currently styled as selected; it starts at 0 to match tab 0's initial
     * styling, and onPageSelected updates it so the previous tab can be reset.
     */
    private int curPage;
    /**
     * Assigned in onCreateView; the network callbacks, exitLogin and okLogin all write through it,
     * so they need the view to have been created first.
     */
    private FragmentHomeBinding binding;
    /**
     * Page order is fixed as follow, recommendation, play list; the pager titles, the tab loop,
     * exitLogin and okLogin all rely on these indexes.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Filled from the sidebar response; stays null until getSidebar succeeds, and is then passed
     * as an extra to the help and feedback screen.
     */
    private String helpCode;
    private String feedbackCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false);

        ViewGroup.LayoutParams layoutParams = binding.viewReleaseTopSeat.getLayoutParams();
        // Sizes the top placeholder view to the status bar height so the home content starts below
        // the status bar.
        layoutParams.height = new BarUtils().getStatusBarHeight(WOWApplication.getInstance().getApplicationContext());
        binding.viewReleaseTopSeat.setLayoutParams(layoutParams);

        // A non-empty stored token counts as logged in; without one, the drawer counts keep their
        // layout defaults until okLogin calls getSidebar.
        if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
            getSidebar();
        }

        //实例化ActionBarDrawerToggle，参数：上下文、DrawerLayout对象、描述打开抽屉的文字描述，描述关闭抽屉的文字描述
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(getActivity(), binding.drawerLayout, R.string.app_name, R.string.app_name);
        //实现打开关闭滑动菜单动画效果的一个监听器
        binding.drawerLayout.addDrawerListener(mDrawerToggle);
        //同步状态
        mDrawerToggle.syncState();

        //点击侧滑按钮，打开侧滑
        binding.ivHomeSide.setOnClickListener(view -> binding.drawerLayout.open());

        //屏蔽侧滑的点击穿透
        binding.llHomeSide.setOnClickListener(view -> {

        });

        //扫一扫
        binding.ivHomeSaoyisao.setOnClickListener(view -> {
            // Only logged-in users reach the permission check and the scanner; others are sent to
            // login first.
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                initLimits();
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        //草稿箱
        binding.llHomeSideDraft.setOnClickListener(view -> {
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                startActivity(new Intent(getActivity(), HomeSideDraftActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        //个性制作订单
        binding.llHomeSideOrder.setOnClickListener(view -> {
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                startActivity(new Intent(getActivity(), HomeSideOrderActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        //设置
        binding.llHomeSideSet.setOnClickListener(view -> {
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                startActivity(new Intent(getActivity(), MeSetActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        //帮助与反馈
        binding.llHomeSideBzkf.setOnClickListener(view -> {
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                // helpCode and feedbackCode are null here if the sidebar request has not finished
                // or did not return code 200.
                Intent bzkfIntent = new Intent(getActivity(), HomeSideBzkfActivity.class);
                bzkfIntent.putExtra("helpCode", helpCode);
                bzkfIntent.putExtra("feedbackCode", feedbackCode);
                startActivity(bzkfIntent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        //搜索
        binding.ivHomeSearch.setOnClickListener(view -> {
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        //创建头部标题和fragment容器
        fragments.add(HomeFollowFragment.newInstance("关注"));
        fragments.add(HomeRecommendationFragment.newInstance("推荐"));
        fragments.add(HomePlayListFragment.newInstance("播放列表"));
        // The titles array lines up with the fragments list by index, giving the pager exactly
        // three pages.
        CommPagerAdapter commPagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"关注", "推荐", "播放列表"});
        binding.vpHomeContent.setNoScroll(true);
        // With only three pages, a limit of 3 keeps every created page attached, so switching tabs
        // does not rebuild them.
        binding.vpHomeContent.setOffscreenPageLimit(3);
        binding.vpHomeContent.setAdapter(commPagerAdapter);

        // Each tab gets its own view inflated from the same layout; tab 0 starts in selected style
        // (18sp, black, guide visible) and the others unselected (16sp, grey, guide hidden), which
        // matches curPage starting at 0.
        for (int i = 0; i < 3; i++) {
            XTabLayout.Tab tab = binding.xtlHomeTitle.newTab();
            View view = View.inflate(getContext(), R.layout.item_home_top_tablayout_zdy, null);
            TextView tvName = view.findViewById(R.id.tv_item_tablayout_name);
            ImageView ivGuide = view.findViewById(R.id.iv_item_tablayout_guide);
            switch (i) {
                case 0:
                    tvName.setText("关注");
                    tvName.setTextSize(18F);
                    tvName.setTextColor(getResources().getColor(R.color.color_000000));
                    ivGuide.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tvName.setText("推荐");
                    tvName.setTextSize(16);
                    tvName.setTextColor(getResources().getColor(R.color.color_777777));
                    ivGuide.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    tvName.setText("播放列表");
                    tvName.setTextSize(16);
                    tvName.setTextColor(getResources().getColor(R.color.color_777777));
                    ivGuide.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
            tab.setCustomView(view);
            //添加自定义headview
            binding.xtlHomeTitle.addTab(tab);
        }

        //xtablayout点击监听事件
        binding.xtlHomeTitle.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Selecting a tab only moves the pager; restyling happens in onPageSelected, so
                // taps and programmatic page changes share one styling path.
                binding.vpHomeContent.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                // A reselect also moves the pager, so tapping the current tab keeps the pager on
                // that page.
                binding.vpHomeContent.setCurrentItem(tab.getPosition());
            }
        });

        //ViewPager滑动监听事件
        binding.vpHomeContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            //当ViewPager所显示的内容页，切换到了哪一页，滑动页面，手指松开之后的时候
            @Override
            public void onPageSelected(int position) {
                // Moves the tab indicator to the new page, because tab taps and pager changes both
                // end up here.
                binding.xtlHomeTitle.setScrollPosition(position, 0, true);
                // curPage still holds the previous page at this point, so that tab is reset before
                // the new one is highlighted; going from page 1 to 2 resets tab 1 and highlights
                // tab 2. If both indexes are equal, the selected style wins because it is applied
                // last.
                TextView tvLastName = binding.xtlHomeTitle.getTabAt(curPage).getCustomView().findViewById(R.id.tv_item_tablayout_name);
                ImageView ivLastGuide = binding.xtlHomeTitle.getTabAt(curPage).getCustomView().findViewById(R.id.iv_item_tablayout_guide);
                TextView tvName = binding.xtlHomeTitle.getTabAt(position).getCustomView().findViewById(R.id.tv_item_tablayout_name);
                ImageView ivGuide = binding.xtlHomeTitle.getTabAt(position).getCustomView().findViewById(R.id.iv_item_tablayout_guide);
                tvLastName.setTextSize(16);
                tvLastName.setTextColor(getResources().getColor(R.color.color_777777));
                ivLastGuide.setVisibility(View.INVISIBLE);
                tvName.setTextSize(18F);
                tvName.setTextColor(getResources().getColor(R.color.color_000000));
                ivGuide.setVisibility(View.VISIBLE);
                // Recorded last so the next page change knows which tab to reset.
                curPage = position;
            }

            //滑动过程中页面滑动状态的回调，页面开始滑动，手指按下时
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens on the recommendation page; because curPage is 0, this change fires
        // onPageSelected(1), which resets tab 0 and highlights tab 1.
        binding.vpHomeContent.setCurrentItem(1);

        return binding.getRoot();
    }

    //获取侧滑信息
    private void getSidebar() {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because onNext updates views.
        DataManager.getSidebar()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body can be read only once, so its text is parsed right away and
                            // then parsed again into the object that is used.
                            String str = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(str);
                            // Only the string code "200" counts as success; any other code goes to
                            // ErrorUtils with the server's msg.
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                //设置草稿箱数量和个性制作订单数量
                                binding.tvHomeSideDraftNum.setText(data.getString("draft"));
                                // getString throws if a key is missing; the catch below then stops
                                // the remaining steps, so the counts may be set but stay hidden,
                                // and the codes stay unset.
                                binding.tvHomeSideOrderNum.setText(data.getString("myOrder"));

                                // The count badges become visible only after both values are set;
                                // exitLogin hides them again.
                                binding.tvHomeSideDraftNum.setVisibility(View.VISIBLE);
                                binding.tvHomeSideOrderNum.setVisibility(View.VISIBLE);

                                helpCode = data.getString("helpCode");
                                feedbackCode = data.getString("feedbackCode");
                            } else {
                                // The fragment may be detached by the time the response arrives,
                                // so errors are reported only while an activity exists.
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            // Parse and read failures are only printed; the drawer keeps its
                            // previous state.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getActivity() != null) {
                            // Transport-level failures land here rather than in onNext and go to
                            // errorSystemUtils.
                            ErrorUtils.errorSystemUtils(getActivity(), e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //判断权限
    private void initLimits() {
        // Camera plus storage read and write; request code 123 links this request to
        // onRequestPermissionsResult.
        String[] strList = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The scanner starts at once only when all three permissions are already granted;
        // otherwise the system dialog is shown first.
        if (ContextCompat.checkSelfPermission(getActivity(), strList[0]) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), strList[1]) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), strList[2]) == PackageManager.PERMISSION_GRANTED) {
            scan();
        } else {
            //动态申请权限
            requestPermissions(strList, 123);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            // Only the first result, the camera permission, decides whether scanning starts after
            // the dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scan();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])) {

            }
        }
    }

    //初始化扫码sdk并调用扫描，扫描完成拿扫描内容
    private void scan() {
        QBarCodeKit qBarCodeKit = QBarCodeKit.getInstance();
        // Initialisation reports back through a callback, and scanning starts only inside it,
        // after init succeeds.
        qBarCodeKit.initQBarCodeKit("YOUR_QBAR_SECRET_ID", "YOUR_QBAR_SECRET_KEY", getActivity(), new QBarCodeKit.OnSdkKitInitCallback() {

            //code：错误码/ 0为成功；msg：错误提示
            @Override
            public void onInitResult(String code, String msg) {

                // The SDK uses "0" for success; any other code shows the SDK's message as a toast.
                if (!TextUtils.equals(code, "0")) {
                    ToastUtil.setMsg(getActivity(), msg);
                } else {
                    qBarCodeKit.startDefaultQBarScan(getActivity(), new QBarSdkCallback() {
                        @Override
                        public void onIdentityResult(ScanResult scanResult) {
                            // The scanned text is expected to be JSON with a "type" field:
                            // {"type":"1001","sn":...} leads to getDeviceDevQrcode(1001, sn), type
                            // 1003 opens the personal page with "uid" as the id, and any other
                            // type or non-JSON text shows the invalid-code toast.
                            String data = scanResult.getData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (TextUtils.equals(jsonObject.getString("type"), "1001")) {
                                    getDeviceDevQrcode(1001, jsonObject.getString("sn"));
                                } else if (TextUtils.equals(jsonObject.getString("type"), "1002")) {
                                    getDeviceDevQrcode(1002, jsonObject.getString("sn"));
                                } else if (TextUtils.equals(jsonObject.getString("type"), "1003")) {
                                    Intent intent = new Intent(getActivity(), PersonalHomeActivity.class);
                                    intent.putExtra("id", jsonObject.getString("uid"));
                                    startActivity(intent);
                                } else {
                                    if (getActivity() != null) {
                                        ToastUtil.setMsg(getActivity(), "二维码无效");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (getActivity() != null) {
                                    ToastUtil.setMsg(getActivity(), "二维码无效");
                                }
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            // Scanner failures show the raw code and message from the SDK.
                            ToastUtil.setMsg(getActivity(), "code:" + code + "   msg:" + msg);
                        }
                    });
                }
            }
        });
    }

    //拿扫描结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies the same type dispatch as the scan callback to JSON carried in the
        // "codedContent" extra; results without data are ignored.
        if (requestCode == Constant.ME_DEVICE_BIND_DEV && data != null) {
            String codedContent = data.getStringExtra("codedContent");
            try {
                JSONObject jsonObject = new JSONObject(codedContent);
                if (TextUtils.equals(jsonObject.getString("type"), "1001")) {
                    getDeviceDevQrcode(1001, jsonObject.getString("sn"));
                } else if (TextUtils.equals(jsonObject.getString("type"), "1002")) {
                    getDeviceDevQrcode(1002, jsonObject.getString("sn"));
                } else if (TextUtils.equals(jsonObject.getString("type"), "1003")) {
                    Intent intent = new Intent(getActivity(), PersonalHomeActivity.class);
                    intent.putExtra("id", jsonObject.getString("uid"));
                    startActivity(intent);
                } else {
                    if (getActivity() != null) {
                        ToastUtil.setMsg(getActivity(), "二维码无效");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (getActivity() != null) {
                    ToastUtil.setMsg(getActivity(), "二维码无效");
                }
            }
        }
    }

    //处理扫描结果
    private void getDeviceDevQrcode(int type, String sn) {
        // Looks up the scanned serial on the server; the caller's type picks the activity, while
        // the sn and iotWifi extras come from the server reply rather than the scanned code.
        DataManager.getDeviceDevQrcode(sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String str = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(str);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                Intent intent;
                                // Every other type, which in both callers can only be 1002, opens
                                // GuideMikeBlueActivity.
                                if (type == 1001) {
                                    intent = new Intent(getActivity(), GuideDeviceBlueActivity.class);
                                } else {
                                    intent = new Intent(getActivity(), GuideMikeBlueActivity.class);
                                }
                                intent.putExtra("sn", data.getString("sn"));
                                intent.putExtra("iotWifi", data.getString("iotWifi"));
                                startActivity(intent);
                            } else {
                                // Non-200 replies are reported with the server's code and msg, and
                                // no activity opens.
                                if (getActivity() != null) {
                                    ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getActivity() != null) {
                            ErrorUtils.errorSystemUtils(getActivity(), e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Resets both drawer counts to "0", hides them, then tells each child page; the casts depend
     * on the order of the fragments list.
     */
    public void exitLogin() {
        binding.tvHomeSideDraftNum.setText("0");
        binding.tvHomeSideOrderNum.setText("0");

        binding.tvHomeSideDraftNum.setVisibility(View.GONE);
        binding.tvHomeSideOrderNum.setVisibility(View.GONE);

        ((HomeFollowFragment)fragments.get(0)).exitLogin();
        ((HomeRecommendationFragment)fragments.get(1)).exitLogin();
        ((HomePlayListFragment)fragments.get(2)).exitLogin();
    }

    /**
     * Refreshes the sidebar data and tells each child page; it needs onCreateView to have run
     * first, because getSidebar writes to binding.
     */
    public void okLogin(){
        getSidebar();

        ((HomeFollowFragment)fragments.get(0)).okLogin();
        ((HomeRecommendationFragment)fragments.get(1)).okLogin();
        ((HomePlayListFragment)fragments.get(2)).okLogin();
    }

}
