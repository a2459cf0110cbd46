package app.util;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvitia.R;
import com.melvitia.bean.base.CommonBean;
import com.melvitia.bean.base.CommonData;
import com.melvitia.bean.base.LoginBean;
import com.melvitia.bean.base.StateBean;
import com.melvitia.bean.base.StateData;

import java.util.List;

/**
 * Reads the server's answer envelopes: the data of a successful answer (success or state 1), null
 * for a failed or missing one, which callers take as logged out or as nothing to show.
 */
public class ResponseUtil {

    public static boolean checkLogin(LoginBean bean) {
        // A null bean counts as not logged in, the same as any success other than 1.
        return bean != null && bean.getSuccess() == 1;
    }

    public static <T> T unwrapCommonBean(CommonBean<T> bean) {
        // success must be exactly 1. Any other value, or a null bean, yields null.
        return bean != null && bean.getSuccess() == 1 ? bean.getData() : null;
    }

    public static <T> List<T> unwrapCommonData(CommonData<T> data) {
        return data != null && data.getSuccess() == 1 ? data.getData() : null;
    }

    public static <T> T unwrapStateBean(StateBean<T> bean) {
        // State envelopes use state instead of success, with the same rule of exactly 1.
        return bean != null && bean.getState() == 1 ? bean.getData() : null;
    }

    public static <T> List<T> unwrapStateData(StateData<T> data) {
        return data != null && data.getState() == 1 ? data.getData() : null;
    }

    /**
     * Shows score (for example "4.5") on the row of star ImageViews: full, half and empty stars,
     * as RatingView draws them. A missing score shows empty stars.
     */
    public static void setRatingStars(LinearLayout starLayout, String score) {
        float value;
        try {
            value = Float.parseFloat(score);
        } catch (NumberFormatException | NullPointerException e) {
            // Null or unparsable text counts as 0, so every star is empty.
            value = 0;
        }
        for (int i = 0; i < starLayout.getChildCount(); i++) {
            // Every child of starLayout must be an ImageView, or this cast throws.
            ImageView star = (ImageView) starLayout.getChildAt(i);
            // For 3.7 on five stars, indexes 0 to 2 are full, index 3 is half (3.7 >= 3.5), and
            // index 4 is empty.
            if (value >= i + 1) {
                star.setImageResource(R.drawable.star_full);
            } else if (value >= i + 0.5F) {
                star.setImageResource(R.drawable.star_half);
            } else {
                star.setImageResource(R.drawable.star_empty);
            }
        }
    }
}
