/*
 * Callback interface that receives a list of Tip objects and an int error code.
 */
package app.callback.tip;

import com.amap.api.services.help.Tip;

import java.util.List;

public interface TipListener {


    void onTipsResult(List<Tip> list, int errorCode);

}
