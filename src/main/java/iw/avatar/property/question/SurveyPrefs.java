package iw.avatar.property.question;

import android.content.Context;

import iw.avatar.property.PropertyManager;
import iw.avatar.property.area.AreaSelection;

public final class SurveyPrefs
{
    /**
     * Stores one question set per area id, e.g. the id 1 uses the key
     * "pre_key_xdj_question_set_1". A null selection saves nothing.
     */
    public static void saveQuestionSet(Context ctx, AreaSelection sel, String json)
    {
        if (sel != null)
            PropertyManager.putJsonValue(ctx, "pre_key_xdj_question_set_"
                                         + sel.getId(), json);
    }
}
