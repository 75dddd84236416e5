// Stand-in for the FancyButtons library's button (not served): a plain clickable button that
// shows the text given in XML.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FancyButton extends Button {
  public FancyButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
