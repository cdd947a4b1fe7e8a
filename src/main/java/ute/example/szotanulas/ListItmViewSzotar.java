package ute.example.szotanulas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that also stores the fields of one word record, so a list row carries its own data.
 */
public class ListItmViewSzotar extends TextView {
    private Paint linePaint;
    private boolean isHeader = false;

    /**
     * Until a setter runs, the int fields read 0 and the String fields read null.
     */
    private int id;
    private String account;
    private int leckeID;
    private String magyar;
    private String idegen;
    private String magyarlatszodik;
    private String idegenlatszodik;
    private String magyarTMP;
    private String idegenTMP;
    /**
     * azsiai is a String here but a Long in ListItmViewLecke and ListItmViewSzotarKeresesnel, so
     * values need converting when copied between them.
     */
    private String azsiai;

    public ListItmViewSzotar(Context context) {
        super(context);
        init();
    }

    public ListItmViewSzotar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListItmViewSzotar(Context context, AttributeSet attrs, int defStyleAttr) {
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

    /**
     * Defaults to false; only setHeader changes it.
     */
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
     * Get User id
     *
     * @return id
     */
    public int getId() {
        return id;
    }

    /**
     * Set User id
     *
     * @param id id
     */
    public void setId(int id) {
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
     * Get Lecke id
     *
     * @return leckeID
     */
    public int getLeckeId() {
        return leckeID;
    }

    /**
     * Set Lecke id
     *
     * @param leckeID leckeID
     */
    public void setLeckeId(int leckeID) {
        this.leckeID = leckeID;
    }

    /**
     * Get User magyar
     *
     * @return magyar
     */
    public String getMagyar() {
        return magyar;
    }

    /**
     * Set User magyar
     *
     * @param magyar magyar
     */
    public void setMagyar(String magyar) {
        this.magyar = magyar;
    }

    /**
     * Get User idegen
     *
     * @return idegen
     */
    public String getIdegen() {
        return idegen;
    }

    /**
     * Set User idegen
     *
     * @param idegen idegen
     */
    public void setIdegen(String idegen) {
        this.idegen = idegen;
    }

    /**
     * Get User magyarlatszodik
     *
     * @return magyarlatszodik
     */
    public String getMagyarLatszodik() {
        return magyarlatszodik;
    }

    /**
     * Set User magyarlatszodik
     *
     * @param magyarlatszodik magyarlatszodik
     */
    public void setMagyarLatszodik(String magyarlatszodik) {
        this.magyarlatszodik = magyarlatszodik;
    }

    /**
     * Get User idegenlatszodik
     *
     * @return idegenlatszodik
     */
    public String getIdegenLatszodik() {
        return idegenlatszodik;
    }

    /**
     * Set User idegenlatszodik
     *
     * @param idegenlatszodik idegenlatszodik
     */
    public void setIdegenLatszodik(String idegenlatszodik) {
        this.idegenlatszodik = idegenlatszodik;
    }

    /**
     * Get User magyarTMP
     *
     * @return magyarTMP
     */
    public String getMagyarTMP() {
        return magyarTMP;
    }

    /**
     * Set User magyarTMP
     *
     * @param magyarTMP magyarTMP
     */
    public void setMagyarTMP(String magyarTMP) {
        this.magyarTMP = magyarTMP;
    }

    /**
     * Get User idegenTMP
     *
     * @return idegenTMP
     */
    public String getIdegenTMP() {
        return idegenTMP;
    }

    /**
     * Set User idegenTMP
     *
     * @param idegenTMP idegenTMP
     */
    public void setIdegenTMP(String idegenTMP) {
        this.idegenTMP = idegenTMP;
    }

    /**
     * Get User azsiai
     *
     * @return azsiai
     */
    public String getAzsiai() {
        return azsiai;
    }

    /**
     * Set User azsiai
     *
     * @param azsiai azsiai
     */
    public void setAzsiai(String azsiai) {
        this.azsiai = azsiai;
    }

}
