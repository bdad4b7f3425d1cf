/*
 * Saves a card to the local database by recording its path.
 */
package kr.co.galnetra.module.cardmaker.save;

import android.content.Context;

import kr.co.galnetra.module.cardmaker.db.CardMakerDBHelper;
import kr.co.galnetra.module.common.util.GomsLog;

public class LocalCardSave implements ISaveCard {

    private static final String TAG = "LocalCardSave";

    private CardMakerDBHelper mCardMakerDBHelper;

    public LocalCardSave() {
    }

    @Override
    public void save(Context context, Object savePath) {
        // A new CardMakerDBHelper is built from the given context on every call; savePath must be
        // non-null, since its toString() text is the path inserted.
        mCardMakerDBHelper = new CardMakerDBHelper(context);
        String cardPath = savePath.toString();
        GomsLog.d(TAG, "cardPath : " + cardPath);
        mCardMakerDBHelper.insertCardPhoto(cardPath);
    }
}
