// Stand-in for React Native's com.facebook.react.views.text.ReactTextView (react-android is not
// on the class path here): the TextView that renders a JS <Text>.
package com.facebook.react.views.text;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public class ReactTextView extends AppCompatTextView {

    public ReactTextView(Context context) {
        super(context);
    }
}
