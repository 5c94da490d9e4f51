/*
 * Parses the report reply, which carries only the shared status envelope; the outcome and any
 * error message come from getResultItem().
 */
package kong.ting.kongting.talk.server.member.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kong.ting.kongting.talk.server.result.ResultItem;

/**
 * 회원 신고 결과.
 */
public class ReportResultResult {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    public ResultItem getResultItem() {
        return resultItem;
    }
}
