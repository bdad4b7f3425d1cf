/*
 * The ISaveCard that CardSaveImpl returns for every type except LOCAL.
 */
package kr.co.galnetra.module.cardmaker.save;

import android.content.Context;

public class ServerCardSave implements ISaveCard {
    @Override
    public void save(Context context, Object savePath) {
    }
}
