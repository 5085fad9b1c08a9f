/*
 * A plain pair of ints bounding a range; nothing here checks that minId does not exceed maxId.
 */
package com.galnonia.psychologyfacts.models;

/** The id range of a picture set, read from "setInfo/<setId>". */
public class IdRange {
    public int minId;
    public int maxId;
}
