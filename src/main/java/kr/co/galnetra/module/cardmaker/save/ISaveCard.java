/*
 * A single save operation, given an Android Context and an object to store.
 */
package kr.co.galnetra.module.cardmaker.save;

import android.content.Context;

public interface ISaveCard {

    void save(Context context, Object obj);
}
