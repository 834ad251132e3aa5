package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.widget.TextView;

import butterknife.a.c_2;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.image.RoundedForegroundImageView;

public class SocialDetailsFragment_ViewBinding extends BaseDetailsFragment_ViewBinding {
  private SocialDetailsFragment target;

  public SocialDetailsFragment_ViewBinding(SocialDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mImageView = c_2.b(source, R.id.guide_image_view, "field 'mImageView'", RoundedForegroundImageView.class);
    target.mWebsiteView = c_2.b(source, R.id.guide_website, "field 'mWebsiteView'", TextView.class);
    target.mEmailView = c_2.b(source, R.id.guide_email, "field 'mEmailView'", TextView.class);
    target.mPhoneView = c_2.b(source, R.id.guide_phone, "field 'mPhoneView'", TextView.class);
    target.mWebsiteLayout = c_2.a(source, R.id.guide_website_layout, "field 'mWebsiteLayout'");
    target.mEmailLayout = c_2.a(source, R.id.guide_email_layout, "field 'mEmailLayout'");
    target.mPhoneLayout = c_2.a(source, R.id.guide_phone_layout, "field 'mPhoneLayout'");
    target.mLinkedinView = c_2.a(source, R.id.attendee_linkedin, "field 'mLinkedinView'");
    target.mFacebookView = c_2.a(source, R.id.attendee_facebook, "field 'mFacebookView'");
    target.mTwitterView = c_2.a(source, R.id.attendee_twitter, "field 'mTwitterView'");
    target.mSocialLayout = c_2.a(source, R.id.guide_social_layout, "field 'mSocialLayout'");
    target.infoDivider = c_2.a(source, R.id.additional_info_divider, "field 'infoDivider'");
    target.mPostsLayout = c_2.a(source, R.id.posts_layout, "field 'mPostsLayout'");
    target.infoViews = c_2.b(c_2.a(source, R.id.rating_layout, "field 'infoViews'"), c_2.a(source, R.id.guide_website_layout, "field 'infoViews'"), c_2.a(source, R.id.guide_email_layout, "field 'infoViews'"), c_2.a(source, R.id.guide_phone_layout, "field 'infoViews'"), c_2.a(source, R.id.guide_social_layout, "field 'infoViews'"));
  }

  @Override
  public void unbind() {
    SocialDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mWebsiteView = null;
    target.mEmailView = null;
    target.mPhoneView = null;
    target.mWebsiteLayout = null;
    target.mEmailLayout = null;
    target.mPhoneLayout = null;
    target.mLinkedinView = null;
    target.mFacebookView = null;
    target.mTwitterView = null;
    target.mSocialLayout = null;
    target.infoDivider = null;
    target.mPostsLayout = null;
    target.infoViews = null;

    super.unbind();
  }
}
