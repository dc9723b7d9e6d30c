/*
 * Holds one subcategory as read from the subcategories table: its id, main category and name, with
 * getters for the id and the name.
 */
package ixveria.tnpscthozhan.app;

/**
 * One row of the subcategory list.
 */
public class subcategoriesdata {
    private Integer subcategoryid;
    private String maincategoryname;
    private String subcategoryname;

    public subcategoriesdata(Integer id, String maincategoryname, String subcategoryname) {
        this.subcategoryid = id;
        this.maincategoryname = maincategoryname;
        this.subcategoryname = subcategoryname;
    }

    public Integer getSubcategoryid() {
        return subcategoryid;
    }

    public String getSubcategoryname() {
        return subcategoryname;
    }
}
