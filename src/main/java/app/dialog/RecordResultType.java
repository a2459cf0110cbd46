/*
 * Gson type token for RecordResult, used by SpeechResultListener to parse each recognition chunk;
 * the owner reference is only stored.
 */
package app.dialog;

import com.google.gson.reflect.TypeToken;
import com.melvitia.bean.RecordResult;

class RecordResultType extends TypeToken<RecordResult> {
    private final SpeechResultListener owner;

    RecordResultType(SpeechResultListener speechResultListener) {
        this.owner = speechResultListener;
    }
}
