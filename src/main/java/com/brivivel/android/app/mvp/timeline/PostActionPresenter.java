/*
 * Contract between a post's action presenter and its view: the view asks for like, comment,
 * remove, complain, save and copy actions, and the presenter answers through the View callbacks or
 * through onError.
 */
package com.brivivel.android.app.mvp.timeline;

import com.brivivel.android.app.mvp.Presenter;

public interface PostActionPresenter extends Presenter<PostActionPresenter.View> {

    void init(SocialContentWrapper content);

    void toggleLike();

    void comment();

    void remove();

    void complain(boolean authorized);

    void savePhoto();

    void copyText();

    interface View {

        void onPostRemoved();

        void onPostLike();

        void onPostComment();

        void onComplain();

        void onSavePhoto();

        void onCopyText();

        void onError(String title, String message);

    }

}
