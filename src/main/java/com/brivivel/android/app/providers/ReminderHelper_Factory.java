package com.brivivel.android.app.providers;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * A {@link Factory} implementation for {@link ReminderHelper}
 * The generated source code for this class describes how an instance is provided by Dagger.
 */
public final class ReminderHelper_Factory implements Factory<ReminderHelper> {
    /**
     * Each get() builds a new ReminderHelper and fills its fields through the injector, so no
     * instance is shared.
     */
    private final MembersInjector<ReminderHelper> reminderHelperMembersInjector;
    
    public ReminderHelper_Factory(MembersInjector<ReminderHelper> reminderHelperMembersInjector) {
        // Checked only when assertions are enabled.
        assert reminderHelperMembersInjector != null;
        this.reminderHelperMembersInjector = reminderHelperMembersInjector;
    }
    
    @Override
    public ReminderHelper get() {
        return MembersInjectors.injectMembers(reminderHelperMembersInjector, new ReminderHelper());
    }
    
    public static Factory<ReminderHelper> create(MembersInjector<ReminderHelper> reminderHelperMembersInjector) {
        return new ReminderHelper_Factory(reminderHelperMembersInjector);
    }
}
