/*
 * Mutable quote record whose identity is its int id alone; equals and hashCode use only that
 * field, so the text fields do not affect set or map membership.
 */
package com.galnonia.psychologyfacts.models;

public final class QuoteImage {
    public int id;
    public String p;
    public String a, au, favourite;


    @Override
    public String toString() {
        return "QuoteImage [id=" + id + ", p=" + p + ", a=" + a + ", favourite=" + favourite + ", au=" + au + "]";
    }

    /**
     * For example, two instances with id 5 but different text are equal, and a HashSet keeps only
     * the first one added. The getClass check makes any other class unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;

        QuoteImage other = (QuoteImage) obj;
        return id == other.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public String getA() {
        return a;
    }

    public String getAu() {
        return au;
    }

    public String getFavourite() {
        return favourite;
    }

    public int getId() {
        return id;
    }

    public String getP() {
        return p;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setAu(String au) {
        this.au = au;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setP(String p) {
        this.p = p;
    }
}
