/*
 * Factory for card savers: LOCAL yields a LocalCardSave, and any other type, SERVER or null,
 * yields a ServerCardSave.
 */
package kr.co.galnetra.module.cardmaker.save;

public class CardSaveImpl {

    public enum SAVE_TYPE{
        LOCAL,
        SERVER,
    }

    public ISaveCard createCardSave(SAVE_TYPE type){
        ISaveCard save = null;
        if (type == SAVE_TYPE.LOCAL)
            save = new LocalCardSave();
        else
            save = new ServerCardSave();
        return save;
    }

}
