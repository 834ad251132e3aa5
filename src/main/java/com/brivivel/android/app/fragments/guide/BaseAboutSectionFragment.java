/*
 * Renders one about section's HTML content in a WebView and keeps it current as the app config
 * changes. onViewCreated reads the section from the params, passes its title to the subclass
 * through setTitle, configures the WebView, and sends every link tap out of the WebView to email
 * or the browser. It then renders the section from the params at once, followed by fresh copies of
 * the same section whenever the config cursor emits a different app config. Subclasses supply the
 * layout, the title view and injection, and appConfigsCursor must be set before onViewCreated.
 */
package com.brivivel.android.app.fragments.guide;

import android.net.MailTo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.items.AboutSection;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.AboutSectionParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;

import rx.Observable;

public abstract class BaseAboutSectionFragment extends BaseAppFragment
        implements ParametrizedFragment<AboutSectionParams>, AppStageInjectable {

    /**
     * Used both as the base URL of the loaded HTML and as a prefix removed from app links before
     * they open.
     */
    private static final String APP_SCHEME = "brivivel://app/";
    @BindView(R.id.web_view) WebView mWebView;

    /**
     * Package-private so the subclass injectors can assign it.
     */
    Cursor<AppConfigs.State> appConfigsCursor;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AboutSection section = getContentParams(this).aboutSection();

        // Called before the WebView setup, so each subclass's title view must already be bound
        // here.
        setTitle(section.title());

        WebSettings settings = mWebView.getSettings();
        settings.setDefaultFontSize(18);
        settings.setDefaultTextEncodingName("utf-8");
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A mailto link opens an email to the parsed recipient instead of loading.
                if (MailTo.isMailTo(url)) {
                    String emailAddress = MailTo.parse(url).getTo();
                    IntentUtils.sendEmail(view.getContext(), emailAddress);
                } else if (url.startsWith(APP_SCHEME)) {
                    // replace removes every occurrence of APP_SCHEME, so a link made of APP_SCHEME
                    // followed by a path P opens just P in the browser.
                    url = url.replace(APP_SCHEME, "");
                    IntentUtils.openBrowser(view.getContext(), url);
                } else {
                    IntentUtils.openBrowser(view.getContext(), url);
                }
                // Returning true for every URL means the WebView itself never navigates, and each
                // link is handed to another app.
                return true;
            }
        });
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Captured so the subscription lambda reaches this fragment's fields and activity.
        BaseAboutSectionFragment fragment = this;
        // concat emits the section from the params first and only then subscribes to the cursor
        // stream; keepUntilDestroyView ends the subscription when the view goes.
        keepUntilDestroyView(
                Observable.concat(
                        Observable.just(section),
                        RxUtils.asObservable(appConfigsCursor)
                                .distinctUntilChanged(AppConfigs.State::appConfig)
                                .flatMap(state -> {
                                    AppStageConfig config = state.appConfig();
                                    // With no config yet, nothing is emitted and the last rendered
                                    // content stays.
                                    if (config == null) {
                                        return Observable.empty();
                                    }
                                    // The feature found by the section's featureId is cast to
                                    // AboutFeature before its sections are read.
                                    AboutFeature feature = (AboutFeature) config.data.getFeatureById(
                                            section.featureId()
                                    );
                                    // If the feature is gone from the config, nothing is emitted.
                                    if (feature == null) {
                                        return Observable.empty();
                                    }
                                    // Only sections with this id pass. For example, if the feature
                                    // lists sections a, b and c and this one is b, only b's latest
                                    // copy renders. If several share the id, each renders in turn
                                    // and the last one stays.
                                    return Observable.from(feature.sections())
                                            .filter(section2 -> section.id().equals(section2.id()));
                                })
                )
                        .subscribe(section1 -> {
                            String html = Utils.createStyledHtml(
                                    fragment.getBaseActivity(),
                                    section1.content()
                            );
                            // With APP_SCHEME as the base URL, relative links resolve under that
                            // scheme and reach the prefix branch above.
                            fragment.mWebView.loadDataWithBaseURL(
                                    APP_SCHEME,
                                    html,
                                    "text/html",
                                    "utf-8",
                                    null
                            );
                        })
        );
    }

    /**
     * Called once per onViewCreated with the section's title.
     */
    protected abstract void setTitle(String title);

    @Override
    protected String getScreenName2() {
        // The same fixed screen name is returned for every about-section screen.
        return "feature-about";
    }
}
