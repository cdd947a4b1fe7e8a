/*
 * A TextView for a lesson row that carries an id, an account, the lesson name and an azsiai value
 * alongside its displayed text, plus an isHeader flag and a Paint. Callers set and read these
 * fields; the class itself never uses them, and onDraw adds nothing to the normal TextView
 * drawing.
 */
package ute.example.szotanulas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class ListItmViewLecke extends TextView {
    private Paint linePaint;
    private boolean isHeader = false;

    /**
     * Boxed Long fields stay null until their setters are called, so callers that unbox them must
     * set them first.
     */
    private Long id;
    private String account;
    private String lecke;
    private Long azsiai;

    public ListItmViewLecke(Context context) {
        super(context);
        init();
    }

    public ListItmViewLecke(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListItmViewLecke(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor calls this, so linePaint is always a black, anti-aliased Paint with a
     * stroke width of 4 until setLinePaint replaces it.
     */
    public void init() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(4);
    }

    public boolean isHeader() { return isHeader; }
    public void setHeader(boolean header) { isHeader = header; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    public Paint getLinePaint() { return linePaint; }
    public void setLinePaint(Paint p) { linePaint = p; }
    /**
     * Get User id
     *
     * @return id
     */
    public Long getID() {
        // getID and setId(Long) work on this field only; View's own getId() and setId(int) still
        // use the view's separate int identifier.
        return id;
    }

    /**
     * Set User id
     *
     * @param id id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Get User account
     *
     * @return account
     */
    public String getAccount() {
        return account;
    }

    /**
     * Set User account
     *
     * @param account account
     */
    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Get User lecke
     *
     * @return lecke
     */
    public String getLecke() {
        return lecke;
    }

    /**
     * Set User lecke
     *
     * @param lecke lecke
     */
    public void setLecke(String lecke) {
        this.lecke = lecke;
    }

    public Long getAzsiai() { return azsiai; }
    public void setAzsiai(Long azsiai) { this.azsiai = azsiai; }

}
