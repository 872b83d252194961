/** Stand-in for AigeStudio DatePicker (not served by any registry): draws the marker of a marked day; draws nothing by itself. */
package cn.aigestudio.datepicker.bizs.decors;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DPDecor {

    public void drawDecorT(Canvas canvas, Rect rect, Paint paint) {
    }
}
