/*
 * Shows a React Native page inside a fragment, wrapped in a LoadSir layout that switches between
 * status views. The page name and params come from the arguments set by newInstance. onCreateView
 * binds the root view, sets up the load service and returns its wrapper layout. The React page is
 * started once per created view, by onResume or setUserVisibleHint, whichever first finds the
 * fragment visible. Page listener calls that carry this page's root view tag swap the status view,
 * and lifecycle steps are forwarded to the shared ReactInstanceManager, to PageStateEmitter and to
 * analytics.
 */
package com.telvedex.mindlib.rn;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.fragment.BaseLoadStatusFragment;
import com.telvedex.mindlib.rn.callbacks.PageStatusCallback;
import com.telvedex.mindlib.rn.callbacks.ReaderPageListener;
import com.telvedex.mindlib.rn.page.PageStateEmitter;
import com.telvedex.mindlib.rn.page.RnEventEmitter;
import com.telvedex.mindlib.rn.enums.PageStatus;
import com.telvedex.mindlib.utils.AppThemeHelper;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.status.PageStatusResolver;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.widget.status.DeleteCallback;
import com.telvedex.mindlib.widget.status.EmptyCallback;
import com.telvedex.mindlib.widget.status.ErrorCallback;
import com.telvedex.mindlib.widget.status.LoadingCallback;
import com.telvedex.mindlib.widget.status.NoPermissionCallback;
import com.telvedex.mindlib.widget.status.NotLoginCallback;
import com.telvedex.mindlib.widget.status.ReviewCallback;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.umeng.analytics.MobclickAgent;

public class MindReactFragment extends BaseLoadStatusFragment implements DefaultHardwareBackBtnHandler, ReaderPageListener {

  protected String pageName;
  protected Bundle params = new Bundle();
  /**
   * Set through onPageStatusChanged. It is told the current status when the user triggers a reload
   * from a status view.
   */
  protected PageStatusCallback pageStatusListener;
  protected ReactInstanceManager reactInstanceManager;
  @BindView(R.id.reactRootView)
  protected ReactRootView mReactRootView;
  /**
   * Reset in onCreateView and set by startReactPage, so each newly created root view is started
   * once.
   */
  private boolean pageStarted = false;
  /**
   * Created in onCreateView; showCallback2 and onPageClosed call it without a null check.
   */
  private LoadService loadService;

  public static MindReactFragment newInstance(String pageName, Bundle args) {
    MindReactFragment fragment = new MindReactFragment();
    Bundle bundle = new Bundle();
    bundle.putString("pagename", pageName);
    bundle.putBundle("params", args);
    fragment.setArguments(bundle);
    return fragment;
  }

  public static MindReactFragment newInstance(String pageName) {
    // Passes null params, which onPreCreateView replaces with a bundle that holds only the theme.
    return newInstance(pageName, null);
  }

  @Override
  public void invokeDefaultOnBackPressed() {
    if (this.getActivity() != null) {
      getActivity().onBackPressed();
    }
  }

  @Override
  public void onPageLoaded(int tag) {
    // Like the other page listener methods below, this acts only when the tag matches this page
    // (checked in showCallback2); this one shows ReviewCallback.
    showCallback2(tag, ReviewCallback.class);
  }

  @Override
  public void onPageError(int tag) {
    showCallback2(tag, NotLoginCallback.class);
  }

  @Override
  public void onPageRendered(int tag) {
    showCallback2(tag, EmptyCallback.class);
  }

  @Override
  public void onPageRemoved(int tag) {
    showCallback2(tag, NoPermissionCallback.class);
  }

  @Override
  public void onPageStatusChanged(int tag, PageStatusCallback callback) {
    // Ignores listeners sent for another page. A matching call replaces the earlier listener.
    if (tag != getPageTag()) return;
    pageStatusListener = callback;
  }

  @Override
  public void onPageScrolled2(int pageTag) {
    showCallback2(pageTag, LoadingCallback.class);
  }

  @Override
  public void onPageFocused(int pageTag) {
    showCallback2(pageTag, DeleteCallback.class);
  }

  @Override
  public void onPageSwiped(int pageTag) {
    showCallback2(pageTag, ErrorCallback.class);
  }

  @Override
  protected void onPreCreateView() {
    super.onPreCreateView();
    Bundle bundle = getArguments();
    if (bundle != null) {
      pageName = bundle.getString("pagename");
      bundle.getString("title");
      params = bundle.getBundle("params");
    }
    applyThemeArgs();
  }

  /**
   * Sends the new position to the JS side as the "theme" value of an "appThemeSwitch" event.
   */
  @Override
  public void onPositionChanged(int position) {
    super.onPositionChanged(position);
    WritableMap args = new WritableNativeMap();
    args.putInt("theme", position);
    RnEventEmitter.emitToJs("appThemeSwitch", args);
  }

  protected int getPageTag() {
    // This tag identifies the page in every listener call and PageStateEmitter event, so
    // mReactRootView must already be bound.
    return mReactRootView.getRootViewTag();
  }

  protected PageStatus getPageStatus() {
    return PageStatusResolver.getPageStatus(loadService);
  }

  @Override
  protected LoadService getLoadService() {
    return loadService;
  }

  public String getPageName() {
    return pageName;
  }

  protected void initLoadService(View rootView) {
    // Registering wraps rootView in LoadSir's layout, which onCreateView returns as the fragment's
    // view. On reload, the listener reports the status resolved from this same load service,
    // together with this page's tag.
    loadService = LoadSir.getDefault().register(rootView, (Callback.OnReloadListener) v -> {
      if (pageStatusListener != null) {
        PageStatus status = getPageStatus();
        pageStatusListener.onStatusChanged(getPageTag(), status);
      }
    });
  }

  protected void applyThemeArgs() {
    int scene = UserPrefs.getInt2(getContext(), "KEY_APP_THEME", 1);
    if (params == null) {
      params = new Bundle();
    }
    // Uses the theme from saved prefs, or 1 when none is stored, and overwrites any "theme" the
    // caller put in params.
    params.putInt("theme", scene);
  }

  protected void showCallback2(int tag, Class<? extends Callback> callbackClass) {
    if (tag != getPageTag()) return;
    loadService.showCallback(callbackClass);
  }

  protected void startReactPage() {
    //加载RN内容
    if (getActivity() != null && mReactRootView != null) {
      // An empty page name shows the ErrorCallback status view (through onPageSwiped) and leaves
      // pageStarted false, so a later resume or visibility change tries again.
      if (HtmlTextUtils.isEmptyString(pageName)) {
        onPageSwiped(getPageTag());
        return;
      }
      reactInstanceManager =
          ((MindApplication) getActivity().getApplication()).getReactHost().getReactInstanceManager();
      applyThemeArgs();
      // Resumes the instance for this activity, with this fragment as its back-button handler,
      // before the app is started on the root view.
      reactInstanceManager.onHostResume(getActivity(), this);
      mReactRootView.startReactApplication(reactInstanceManager, pageName, params);
      pageStarted = true;
    }
  }

  @Override
  public void onPageClosed(int tag) {
    if (tag != getPageTag()) return;
    loadService.showSuccess();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // The React instance receives the activity result first, then the base fragment.
    if (reactInstanceManager != null) {
      reactInstanceManager.onActivityResult(this.getActivity(), requestCode, resultCode, data);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (reactInstanceManager != null) {
      reactInstanceManager.onConfigurationChanged(this.getActivity(), newConfig);
    }
  }

  @Override
  @Nullable
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    onPreCreateView();
    View v = inflater.inflate(R.layout.mind_fragment_react, container, false);
    // ButterKnife fills mReactRootView through MindReactFragment_ViewBinding. The returned
    // unbinder is stored in a field this class inherits.
    unbinder = ButterKnife.bind(this, v);
    // A new root view has not been started yet, even if this instance started an earlier one.
    pageStarted = false;
    if (mReactRootView != null && AppThemeHelper.isStarfieldStyle(getContext())) {
      mReactRootView.setBackgroundColor(-16768664);  //RN根视图背景色设置
    }
    initLoadService(v); //初始化页面等待加载显示内容
    onViewReady();
    // Returns LoadSir's wrapper rather than v, so the status views can cover the React content.
    return loadService.getLoadLayout();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the shared instance for this activity before unmounting the page from the root
    // view.
    if (reactInstanceManager != null) {
      reactInstanceManager.onHostDestroy(this.getActivity());
    }
    if (mReactRootView != null) {
      mReactRootView.unmountReactApplication();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      MobclickAgent.onPageEnd(getPageName());
    } else {
      MobclickAgent.onPageStart(getPageName());
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (reactInstanceManager != null) {
      reactInstanceManager.onHostPause(this.getActivity());
    }

    //通知RN页面生命周期变化
    PageStateEmitter.notifyViewWillDisappear(getPageTag());

    // The analytics page end is recorded only under the same condition onResume uses for the page
    // start, so the two stay paired.
    if (!isHidden() && getUserVisibleHint()) {
      MobclickAgent.onPageEnd(getPageName());
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // When the page is visible but not yet started, startReactPage resumes the host itself.
    // Otherwise an existing instance is simply resumed, even while the fragment is not visible.
    if (getUserVisibleHint() && !pageStarted) {
      startReactPage();
    } else if (reactInstanceManager != null) {
      reactInstanceManager.onHostResume(this.getActivity(), this);
    }

    if (!isHidden() && getUserVisibleHint()) {
      PageStateEmitter.notifyViewDidAppear(getPageTag());
    }

    if (!isHidden() && getUserVisibleHint()) {
      MobclickAgent.onPageStart(getPageName());
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Will-appear and did-disappear are sent on every start and stop, unlike did-appear, which
    // onResume sends only for a visible, shown page.
    PageStateEmitter.notifyViewWillAppear(getPageTag());
  }

  @Override
  public void onStop() {
    super.onStop();
    PageStateEmitter.notifyViewDidDisappear(getPageTag());
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // This can run before the view exists. startReactPage then does nothing because mReactRootView
    // is null, and onResume starts the page later.
    if (isVisibleToUser && !pageStarted) {
      startReactPage();
    }
    // Analytics are recorded only while the fragment is resumed, which keeps page start and end
    // paired with onResume and onPause.
    if (isResumed()) {
      if (isVisibleToUser) {
        MobclickAgent.onPageStart(getPageName());
      } else {
        MobclickAgent.onPageEnd(getPageName());
      }
    }
  }

  @Override
  protected Destroyable getPresenter() {
    return null;
  }

  /**
   * Hook for subclasses, called near the end of onCreateView once the load service exists.
   */
  protected void onViewReady() {

  }
}
