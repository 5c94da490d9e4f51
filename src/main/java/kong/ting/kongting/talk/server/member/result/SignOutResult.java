/*
 * Parses the withdrawal reply into the shared status envelope alone. No member data comes back, so
 * the reply gives only an outcome and a message.
 */
package kong.ting.kongting.talk.server.member.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kong.ting.kongting.talk.server.result.ResultItem;

/**
 * 회원 탈퇴 결과.
 */
public class SignOutResult {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    public ResultItem getResultItem() {
        return resultItem;
    }
}
