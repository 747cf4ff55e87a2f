/*
 * View extending G_2 that stores an ErrorCallback as config and a ResourceKey as listener; it only
 * adds a constructor that sets these fields.
 */
package app.filecache;

import ui.ime.ErrorCallback;

import resources.ResourceKey;

import android.content.Context;

import androidx.appcompat.widget.G_2;

public final class PreviewView extends G_2 {

    public final ResourceKey listener;

    public final ErrorCallback config;

   public  PreviewView(Context context, ErrorCallback callback, ResourceKey resourceKey) {
        super(context);

        this.config = callback;
        this.listener = resourceKey;
    }
}
