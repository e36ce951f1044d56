/*
 * Builds a dependency graph that gives a ManageSubjectActivity three cached listener objects: a
 * SubjectApplyView, an ApplyView and a TrpgModuleView. A Builder collects three modules plus an
 * ActivityComponent, and all four are required. initialize() shares one ApiService provider,
 * backed by the ActivityComponent's repository, among StorageFactory, ServiceFactory and
 * ListenerFactory. Each result is wrapped in DoubleCheck, so each object is built once per
 * component. inject() then writes the three objects into the activity through
 * ManageSubjectFieldSetter.
 */
package com.telvedex.mindlib.component.manager;

import com.telvedex.mindlib.activity.manager.ManageSubjectActivity;
import com.telvedex.mindlib.activity.manager.ManageSubjectFieldSetter;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.inject.factory.ApplyModule;
import com.telvedex.mindlib.inject.factory.ListenerFactory;
import com.telvedex.mindlib.inject.factory.ListenerModule;
import com.telvedex.mindlib.inject.factory.ServiceFactory;
import com.telvedex.mindlib.inject.factory.StorageFactory;
import com.telvedex.mindlib.inject.factory.StorageModule;
import com.telvedex.mindlib.view.user.ApplyView;
import com.telvedex.mindlib.view.user.SubjectApplyView;
import com.telvedex.mindlib.view.user.TrpgModuleView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerManageSubjectComponent implements ManageSubjectInjector {
  private Provider<SubjectApplyView> presenterProvider;

  private Provider<ApplyView> subjectProvider;

  private Provider<TrpgModuleView> subjectListProvider;

  private ManageSubjectComponentProvider componentProvider;

  private DaggerManageSubjectComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Built first because all three factories below read it.
    this.componentProvider = new ManageSubjectComponentProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            StorageFactory.create(builder.storageModule, componentProvider));
    this.subjectProvider =
        DoubleCheck.provider(
            ServiceFactory.create(builder.apiModule, componentProvider));
    this.subjectListProvider =
        DoubleCheck.provider(
            ListenerFactory.create(builder.listenerModule, componentProvider));
  }

  @Override
  public void inject(ManageSubjectActivity manageSubjectActivity) {
    injectManageSubjectActivity(manageSubjectActivity);
  }

  private ManageSubjectActivity injectManageSubjectActivity(ManageSubjectActivity instance) {
    // Each get() creates its object only on the first injection, and injecting again with this
    // component reuses all three.
    ManageSubjectFieldSetter.setApplyListener(instance, presenterProvider.get());
    ManageSubjectFieldSetter.setSubjectListener(instance, subjectProvider.get());
    ManageSubjectFieldSetter.setModuleListener(instance, subjectListProvider.get());
    return instance;
  }

  public static final class Builder {
    private StorageModule storageModule;

    private ApplyModule apiModule;

    private ListenerModule listenerModule;

    private ActivityComponent appComponent;

    private Builder() {}

    /**
     * The checks run in a fixed order: storage, apply, listener, then ActivityComponent. For
     * example, if only the ListenerModule and the ActivityComponent are unset, the exception names
     * ListenerModule alone.
     */
    public ManageSubjectInjector build() {
      if (storageModule == null) {
        throw new IllegalStateException(StorageModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        throw new IllegalStateException(ApplyModule.class.getCanonicalName() + " must be set");
      }
      if (listenerModule == null) {
        throw new IllegalStateException(ListenerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerManageSubjectComponent(this);
    }

    public Builder setStorageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    /**
     * The ApplyModule stored here feeds ServiceFactory, whose ApplyView ends up in
     * setSubjectListener.
     */
    public Builder setApiModule(ApplyModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Feeds ListenerFactory, whose TrpgModuleView ends up in setModuleListener.
     */
    public Builder setListenerModule(ListenerModule listenerModule) {
      this.listenerModule = Preconditions.checkNotNull(listenerModule);
      return this;
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ManageSubjectComponentProvider implements Provider<ApiService> {
    private final ActivityComponent component;

    ManageSubjectComponentProvider(ActivityComponent component) {
      this.component = component;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public ApiService get() {
      // Read from the ActivityComponent on each get(), and a null result raises a
      // NullPointerException on the next line.
      ApiService apiService = component.getRepository();
      Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
      return apiService;
    }
  }
}
