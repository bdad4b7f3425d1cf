package kr.co.galnetra.module.common.manager;

import android.app.Activity;

import kr.co.galnetra.module.common.base.WaterCallBack;
import kr.co.galnetra.module.common.command.BaseBottomDialogCommand;
import kr.co.galnetra.module.common.command.Command;
import kr.co.galnetra.module.common.command.PermissionInfoBottomDialogCommand;

/**
 * Makes the dialog command of a type name: "permission" is the permission info dialog, any other
 * name the basic bottom dialog.
 */
public class DialogCommandFactory {

    public enum DIALOG_TYPE {
        bottom_basic, permission
    }

    private static DialogCommandFactory instance;

    public static DialogCommandFactory I() {
        if (instance == null) {
            instance = new DialogCommandFactory();
        }
        return instance;
    }

    public Command createDialogCommand(Activity activity, String type, WaterCallBack commandCallBack) {
        if (DIALOG_TYPE.permission.name().equals(type)) {
            return new PermissionInfoBottomDialogCommand(activity, commandCallBack);
        }
        return new BaseBottomDialogCommand(commandCallBack);
    }
}
