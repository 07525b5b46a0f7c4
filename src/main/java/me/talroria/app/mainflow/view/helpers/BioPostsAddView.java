/*
 * Frame layout that inflates the bio-posts add layout into itself on construction and adds no
 * behaviour of its own.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.widget.FrameLayout;

import me.talroria.app.R;

public class BioPostsAddView extends FrameLayout {

    public BioPostsAddView(Context context) {
        super(context);
        inflate(context, R.layout.profile_bio_posts_add_view, this);
    }


}
