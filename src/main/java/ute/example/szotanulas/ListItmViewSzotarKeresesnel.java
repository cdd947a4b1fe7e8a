package ute.example.szotanulas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that stores a word (szoID, magyarSzo, idegenSzo) alongside leckeID, leckeNeve, account
 * and azsiai.
 */
public class ListItmViewSzotarKeresesnel extends TextView {
    private Paint linePaint;
    private boolean isHeader = false;

    /**
     * All ids here are boxed Long and stay null until set. Unboxing one earlier throws
     * NullPointerException.
     */
    private Long leckeID;
    private String leckeNeve;
    private String account;
    private Long azsiai;
    private Long szoID;
    private String magyarSzo;
    private String idegenSzo;

    public ListItmViewSzotarKeresesnel(Context context) {
        super(context);
        init();
    }

    public ListItmViewSzotarKeresesnel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListItmViewSzotarKeresesnel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor, so each instance gets the same black, anti-aliased paint with
     * a 4-pixel stroke.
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
    /**
     * Keeps the given object itself, so later changes the caller makes to it apply here too.
     */
    public void setLinePaint(Paint p) { linePaint = p; }

    /**
     * Get Lecke ID
     *
     * @return leckeID
     */
    public Long getLeckeID() {
        return leckeID;
    }

    /**
     * Set Lecke ID
     *
     * @param l Lecke ID
     */
    public void setLeckeID(Long l) {
        this.leckeID= l;
    }

    /**
     * Get Lecke Neve
     *
     * @return Lecke Neve
     */
    public String getLeckeNeve() {
        return leckeNeve;
    }

    /**
     * Set Lecke Neve
     *
     * @param s Lecke Neve
     */
    public void setLeckeNeve(String s) {
        this.leckeNeve= s;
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
     * Get AzsiaiKep
     *
     * @return AzsiaiKep
     */
    public Long getAzsiai() {
        return azsiai;
    }

    /**
     * Set AzsiaiKep
     *
     * @param azsiai azsiai
     */
    public void setAzsiai(Long azsiai) {
        this.azsiai = azsiai;
    }

    /**
     * Get SzoID
     *
     * @return szoID
     */
    public Long getSzoID() {
        return szoID;
    }

    /**
     * Set SzoID
     *
     * @param szoID szoID
     */
    public void setSzoID(Long szoID) {
        this.szoID = szoID;
    }


    /**
     * Get Magyar szo
     *
     * @return magyarSzo
     */
    public String getMagyarSzo() {
        return magyarSzo;
    }

    /**
     * Set Magyar szo
     *
     * @param s Magyar szo
     */
    public void setMagyarSzo(String s) {
        this.magyarSzo= s;
    }

    /**
     * Get Idegen szo
     *
     * @return idegenSzo
     */
    public String getIdegenSzo() {
        return idegenSzo;
    }

    /**
     * Set Idegen szo
     *
     * @param s Idegen szo
     */
    public void setIdegenSzo(String s) {
        this.idegenSzo= s;
    }

}
