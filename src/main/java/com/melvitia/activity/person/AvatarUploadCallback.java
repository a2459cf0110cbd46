/*
 * Handles the server's answer to an avatar upload for SettingActivity. An upload with a success
 * flag of 1 and a non-empty URL stores the URL on the activity and passes it to saveAvatar. Any
 * other answer, including a null one, shows an error toast and closes the progress dialog.
 */
package com.melvitia.activity.person;

import android.text.TextUtils;

import com.melvitia.R;
import com.melvitia.bean.person.UploadPhoto;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

class AvatarUploadCallback extends JsonCallback<UploadPhoto>
{
    final SettingActivity activity;

    AvatarUploadCallback(SettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UploadPhoto uploadPhoto)
    {
        if (uploadPhoto != null)
        {
            // Both the flag and a non-empty URL are required. Unlike the two failure branches,
            // this path leaves the progress dialog open.
            if (uploadPhoto.getSuccess() == 1 && !TextUtils.isEmpty(uploadPhoto.getData()))
            {
                activity.avatarUrl = uploadPhoto.getData();
                activity.saveAvatar(activity.avatarUrl);
            }
            else
            {
                String error = uploadPhoto.getErr();
                // The err text is preferred, and msg is shown only when err is empty.
                ToastUtil.showToast(TextUtils.isEmpty(error) ? uploadPhoto.getMsg() : error);
                ProgressDialogUtil.dismiss();
            }
        }
        else
        {
            ToastUtil.showToastResId(R.string.request_network_failure);
            ProgressDialogUtil.dismiss();
        }
    }
}
