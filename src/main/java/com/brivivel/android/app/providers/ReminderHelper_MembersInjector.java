/*
 * Fills the five injected fields of a ReminderHelper from providers. injectMembers sets all of
 * them in one call, and ReminderHelper_Factory hands its new instances to such an injector. Each
 * static inject method sets a single field from the provider it is given.
 */
package com.brivivel.android.app.providers;

import android.content.Context;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link ReminderHelper}.
 * The generated source code for this class describes how members injection is done by Dagger.
 */
public final class ReminderHelper_MembersInjector implements MembersInjector<ReminderHelper>{
    /**
     * There is one provider per ReminderHelper field; get() is called each time an instance is
     * injected, not once here.
     */
    private final Provider<Cursor<AppConfigs.State>> appConfigCursorProvider;
    private final Provider<Cursor<Briefcases.State>> briefcaseCursorProvider;
    private final Provider<Context> appContextProvider;
    private final Provider<String> mBriefcaseEventIdProvider;
    private final Provider<String> mAppIdProvider;
    
    /**
     * The assert checks run only when assertions are enabled; without them a null provider is
     * stored and fails later at get().
     */
    public ReminderHelper_MembersInjector(Provider<Cursor<AppConfigs.State>> appConfigCursorProvider, Provider<Cursor<Briefcases.State>> briefcaseCursorProvider, Provider<Context> appContextProvider, Provider<String> mBriefcaseEventIdProvider, Provider<String> mAppIdProvider) {
        assert appConfigCursorProvider != null;
        this.appConfigCursorProvider = appConfigCursorProvider;
        assert briefcaseCursorProvider != null;
        this.briefcaseCursorProvider = briefcaseCursorProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert mBriefcaseEventIdProvider != null;
        this.mBriefcaseEventIdProvider = mBriefcaseEventIdProvider;
        assert mAppIdProvider != null;
        this.mAppIdProvider = mAppIdProvider;
    }
    
    public static MembersInjector<ReminderHelper> create(Provider<Cursor<AppConfigs.State>> appConfigCursorProvider, Provider<Cursor<Briefcases.State>> briefcaseCursorProvider, Provider<Context> appContextProvider, Provider<String> mBriefcaseEventIdProvider, Provider<String> mAppIdProvider) {
        return new ReminderHelper_MembersInjector(appConfigCursorProvider, briefcaseCursorProvider, appContextProvider, mBriefcaseEventIdProvider, mAppIdProvider);
    }
    
    /**
     * A null instance throws before any provider is asked. Fields are set in declaration order, so
     * a provider that throws leaves the later fields unset.
     */
    @Override
    public void injectMembers(ReminderHelper instance) {
        if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.appConfigCursor = appConfigCursorProvider.get();
        instance.briefcaseCursor = briefcaseCursorProvider.get();
        instance.appContext = appContextProvider.get();
        instance.briefcaseEventId = mBriefcaseEventIdProvider.get();
        instance.appId = mAppIdProvider.get();
    }
    
    /**
     * Sets only appConfigCursor, with no null check on instance, so a null instance raises
     * NullPointerException on the field write.
     */
    public static void injectAppConfigCursor(ReminderHelper instance, Provider<Cursor<AppConfigs.State>> appConfigCursorProvider) {
        instance.appConfigCursor = appConfigCursorProvider.get();
    }
    
    public static void injectBriefcaseCursor(ReminderHelper instance, Provider<Cursor<Briefcases.State>> briefcaseCursorProvider) {
        instance.briefcaseCursor = briefcaseCursorProvider.get();
    }
    
    public static void injectAppContext(ReminderHelper instance, Provider<Context> appContextProvider) {
        instance.appContext = appContextProvider.get();
    }
    
    /**
     * Writes ReminderHelper.briefcaseEventId, the field marked BriefcaseEventId.
     */
    public static void injectMBriefcaseEventId(ReminderHelper instance, Provider<String> mBriefcaseEventIdProvider) {
        instance.briefcaseEventId = mBriefcaseEventIdProvider.get();
    }
    
    /**
     * Writes ReminderHelper.appId, the field marked AppId.
     */
    public static void injectMAppId(ReminderHelper instance, Provider<String> mAppIdProvider) {
        instance.appId = mAppIdProvider.get();
    }
}
