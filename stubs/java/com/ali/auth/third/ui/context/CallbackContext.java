// Stands in for CallbackContext of the Alibaba sign-in SDK: it takes activity results for sign-in
// flows; no sign-in is ever started here, so there is nothing to hand them to.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
