/*
 * Packs a row and column into one long and unpacks it again, with the row in the high 32 bits and
 * the column in the low 32 bits. `rematerialize` and the two getters reverse what `dematerialize`
 * builds.
 */
package de.raldatia.gaming.ipspiel23.c4.domain;

import de.raldatia.gaming.ipspiel23.c4.domain.impl.C4Position;

public final class C4PositionMaterializer {

    private C4PositionMaterializer(){
    }

    public static IC4Position rematerialize(final long dematPosition){
        return new C4Position((int) (dematPosition >> 32), (int) dematPosition);
    }

    public static long dematerialize(final IC4Position position){
        return dematerialize(position.getRow(), position.getColumn());
    }

    public static long dematerialize(final int row, final int column){
        // The column is sign-extended before the OR, so only non-negative columns round-trip. For
        // example, row 2 and column 3 give 0x0000000200000003.
        return ((long)row << 32) | (long)(column);
    }

    public static int getRow(final long pos){
        return (int) (pos >> 32);
    }

    public static int getColumn(final long pos){
        return (int) pos;
    }
}
