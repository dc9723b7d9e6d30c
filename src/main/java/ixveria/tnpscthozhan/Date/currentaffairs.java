/*
 * Holds one current-affairs item as a plain mutable record. Each field has a getter and a setter
 * that store and return the value unchanged, with no validation and no derived values. Every field
 * except ads is a String, so dates, years and page counts arrive as text and callers must parse
 * them. Unset String fields read as null.
 */
package ixveria.tnpscthozhan.Date;

public class currentaffairs {

    private String id;
    private String date;
    private String year;
    private String month;
    /**
     * The only numeric field, so it reads as 0 until a caller sets it.
     */
    private int ads;
    private String postedon;
    private String title;
    private String category;
    private String content;
    /**
     * Page counts are kept as text, so comparing totalpage with currentpage needs a parse first,
     * since "10" sorts before "9" as Strings.
     */
    private String totalpage;
    private String currentpage;
    private String image;

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }


    public String getdate() {
        return date;
    }

    public void setdate(String date) {
        this.date = date;
    }

    public int getads() {
        return ads;
    }

    public void setads(int ads) {
        this.ads = ads;
    }

    public String getpostedon() {
        return postedon;
    }

    public void setpostedon(String postedon) {
        this.postedon = postedon;
    }

    public String getmonth()
    {
        return month;
    }

    public void setmonth(String month)
    {
        this.month = month;
    }

    public void setyear(String year) {
        this.year = year;
    }

    public String getyear() {
        return year;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public String gettitle() {
        return title;
    }

    public void setcategory(String category) {
        this.category = category;
    }

    public String getcategory() {
        return category;
    }

    public void setcontent(String content) {
        this.content = content;
    }

    public String getcontent() {
        return content;
    }

    public String gettotalpage() {
        return totalpage;
    }

    public void settotalpage(String totalpage) {
        this.totalpage = totalpage;
    }

    public String getcurrentpage() {
        return currentpage;
    }

    public void setcurrentpage(String currentpage) {
        this.currentpage = currentpage;
    }

    public void setimage(String image) {
        this.image = image;
    }

    public String getimage() {
        return image;
    }
}
