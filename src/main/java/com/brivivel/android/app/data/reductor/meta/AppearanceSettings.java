/*
 * Keeps the app-wide colors and appearance in a reductor state slice and in a persisted cache.
 * Epics watch actions wrapped for app stages. When a stage config is updated, rehydrated or
 * restored, the stage's appearance is turned into background and foreground colors and dispatched
 * as a SET_COLORS_AND_APPEARANCE action. The reducer starts at a white background with a black
 * foreground, can load the cached pair on rehydrate, and replaces its state on each set action. A
 * separate epic saves the pair once a second has passed without a newer set action.
 */
package com.brivivel.android.app.data.reductor.meta;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.AppStageState;
import com.brivivel.android.app.model.config.AppConfigDetails;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.utils.ColorUtils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.annotations.ActionCreator;
import com.yheriatovych.reductor.observable.ActionFilters;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public interface AppearanceSettings {

    /**
     * Action creator built by reductor from AppearanceActions. setColors below uses it to make
     * dispatchable actions.
     */
    AppearanceActions actions = Actions.from(AppearanceActions.class);

    /**
     * Background and foreground color ints, stored under the JSON names "background" and
     * "foreground" so the cache can round-trip them.
     */
    @AutoValue
    abstract class Colors {

        static final int SUBTITLE_ALPHA = 180;

        @JsonCreator
        public static Colors create(@JsonProperty("background") int background,
                                    @JsonProperty("foreground") int foreground) {
            return new AutoValue_AppearanceSettings_Colors(background, foreground);
        }

        @JsonProperty("background")
        public abstract int background();

        @JsonProperty("foreground")
        public abstract int foreground();

        public int text() {
            return foreground();
        }

        /**
         * The subtitle color is derived from the foreground by ColorUtils.alpha with
         * SUBTITLE_ALPHA. Text uses the foreground unchanged.
         */
        public int subtitle() {
            return ColorUtils.alpha(foreground(), SUBTITLE_ALPHA);
        }
    }

    @AutoValue
    abstract class State {

        static State create(Appearance appearance, Colors colors) {
            return new AutoValue_AppearanceSettings_State(appearance, colors);
        }

        @Nullable
        public abstract Appearance appearance();

        public abstract Colors colors();
    }

    /**
     * Persisted form of State: cacheAppearance writes it and rehydrate reads it back under
     * StorageKeys.APP_APPEARANCE.
     */
    @AutoValue
    abstract class Cache {

        @JsonCreator
        public static Cache create(@JsonProperty("colors") Colors colors,
                                   @JsonProperty("appearance") Appearance appearance) {
            return new AutoValue_AppearanceSettings_Cache(colors, appearance);
        }

        @JsonProperty("colors")
        abstract Colors colors();

        @Nullable
        @JsonProperty("appearance")
        abstract Appearance appearance();
    }

    /**
     * setColors creates an action whose value 0 is the colors and value 1 is the appearance, which
     * is the order cacheAppearance reads them back in.
     */
    @ActionCreator
    interface AppearanceActions {

        String SET_COLORS_AND_APPEARANCE = "SET_COLORS_AND_APPEARANCE";

        @ActionCreator.Action(SET_COLORS_AND_APPEARANCE)
        Action setColors(Colors colors, Appearance appearance);
    }

    abstract class AppearanceReducer implements Reducer<State> {

        /**
         * create hands back AppearanceReducerImpl as the concrete reducer.
         */
        public static AppearanceReducer create() {
            return new AppearanceReducerImpl();
        }

        /**
         * Starts with a white background and black foreground until a cached or configured
         * appearance arrives.
         */
        State initial() {
            return State.create(null, Colors.create(Color.WHITE, Color.BLACK));
        }

        /**
         * A cache entry replaces the current state whole. With no entry, the state passes through
         * unchanged.
         */
        State rehydrate(State state, Persister persister) {
            final Cache cache = persister.load(StorageKeys.APP_APPEARANCE);
            if (cache != null) {
                return State.create(cache.appearance(), cache.colors());
            }
            return state;
        }

        /**
         * The previous state is ignored, and the new pair replaces it entirely.
         */
        State setColors(State state, Colors colors, Appearance appearance) {
            return State.create(appearance, colors);
        }
    }

    class AppearanceEpics {

        /**
         * A color name of "custom", or no name at all, means the appearance carries its own
         * background and foreground strings.
         */
        static final String CUSTOM_COLOR = "custom";

        /**
         * Named colors are looked up as color resources with this prefix, so "blue" is looked up
         * as appearance_blue.
         */
        static final String COLOR_RESOURCE_PREFIX = "appearance_";

        /**
         * Reacts to UPDATED actions inside DISPATCH_TO_APPSTAGE wrappers. concatMap keeps the
         * resulting set actions in the order the configs arrive.
         */
        GlobalAppEpic updateAppearance(Context context) {
            return (actions, store) -> appStageActions(actions)
                    .filter(ActionFilters.ofType(AppConfigs.ConfigActions.UPDATED))
                    .map(action -> appearanceOf(action.<AppStageConfig>getValue(0)))
                    .concatMap(appearance -> setColors(context, appearance));
        }

        /**
         * Rehydrate and restore-config actions carry no config, so the appearance is read from the
         * store's stage state looked up by wrapper values 0 and 1. An unknown stage gives a null
         * appearance, and no action follows.
         */
        GlobalAppEpic restoreFromCacheAppearance(Context context) {
            return (actions, store) -> actions
                    .filter(ActionFilters.ofType(GlobalAppActions.DISPATCH_TO_APPSTAGE))
                    .filter(action -> {
                        final String type = action.<Action>getValue(2).type;
                        return GlobalAppActions.REHYDRATE.equals(type)
                                || AppConfigs.ConfigActions.RESTORE_CONFIG.equals(type);
                    })
                    .map(action -> {
                        final AppStageState stageState = store.getState()
                                .getAppStageState(action.<String>getValue(0), action.<String>getValue(1));
                        return appearanceOf(stageState == null ? null : stageState.configs().appConfig());
                    })
                    .concatMap(appearance -> setColors(context, appearance));
        }

        /**
         * The debounce waits one second with no newer set action before saving, so a burst of
         * updates writes only the last pair. switchMap to an empty Observable means this epic
         * dispatches nothing.
         */
        GlobalAppEpic cacheAppearance(@ForApplication Persister persister) {
            return (actions, store) -> actions
                    .filter(ActionFilters.ofType(AppearanceActions.SET_COLORS_AND_APPEARANCE))
                    .debounce(1L, TimeUnit.SECONDS, Schedulers.io())
                    .doOnNext(action -> {
                        final Colors colors = action.getValue(0);
                        final Appearance appearance = action.getValue(1);
                        persister.save(StorageKeys.APP_APPEARANCE, Cache.create(colors, appearance));
                        Timber.d("App appearance cached: %s", colors);
                    })
                    .switchMap(action -> Observable.empty());
        }

        /**
         * Unwraps DISPATCH_TO_APPSTAGE actions: the wrapped stage action sits at value index 2.
         */
        private static Observable<Action> appStageActions(Observable<Action> actions) {
            return actions
                    .filter(ActionFilters.ofType(GlobalAppActions.DISPATCH_TO_APPSTAGE))
                    .map(action -> action.<Action>getValue(2));
        }

        /**
         * A null result makes setColors emit nothing, so configs without AppConfigDetails leave
         * the current colors in place.
         */
        private static Appearance appearanceOf(AppStageConfig config) {
            if (config != null && config.data instanceof AppConfigDetails) {
                return ((AppConfigDetails) config.data).appearance;
            }
            return null;
        }

        /**
         * A null appearance, or any RuntimeException while reading its colors, produces no action,
         * so the previous colors stay. The failure is only logged.
         */
        private static Observable<Object> setColors(Context context, Appearance appearance) {
            if (appearance == null) {
                return Observable.empty();
            }
            try {
                return Observable.just(actions.setColors(colorsOf(context, appearance), appearance));
            } catch (RuntimeException e) {
                Timber.e(e, "failed to read appearance colors: %s", appearance.color());
                return Observable.empty();
            }
        }

        /**
         * A named color resolves first to an app color resource and otherwise to
         * ColorUtils.parseColor of the name itself. The foreground is then white on a dark
         * background and black on a light one.
         */
        static Colors colorsOf(Context context, Appearance appearance) {
            final String color = appearance.color();
            if (color == null || CUSTOM_COLOR.equals(color)) {
                return Colors.create(ColorUtils.parseColor(appearance.customBG()),
                        ColorUtils.parseColor(appearance.customFG()));
            }
            final int background;
            final int resId = context.getResources()
                    .getIdentifier(COLOR_RESOURCE_PREFIX + color, "color", context.getPackageName());
            // getIdentifier returns 0 when no resource has that name, so the name is parsed as a
            // color string instead.
            if (resId != 0) {
                background = ContextCompat.getColor(context, resId);
            } else {
                background = ColorUtils.parseColor(color);
            }
            return Colors.create(background, ColorUtils.isDark(background) ? Color.WHITE : Color.BLACK);
        }
    }
}
