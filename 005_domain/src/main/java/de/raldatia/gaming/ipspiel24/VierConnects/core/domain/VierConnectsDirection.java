/*
 * Lists the eight compass directions. Each one steps a position by one square through offset, so a
 * field's neighbours can be walked in any direction.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain;

public enum VierConnectsDirection {
    NORTH {
        @Override
        public VierConnectsPosition step(VierConnectsPosition current) {
            // Rows grow downward and columns grow eastward. So NORTH lowers the row index by one:
            // stepping NORTH from row 3, column 2 gives row 2, column 2.
            return current.offset(-1, 0);
        }
    },
    NORTHEAST {
        @Override
        public VierConnectsPosition step(VierConnectsPosition current) {
            return current.offset(-1, 1);
        }
    },
    EAST {
        @Override
        public VierConnectsPosition step(VierConnectsPosition current) {
            return current.offset(0, 1);
        }
    },
    SOUTHEAST {
        @Override
        public VierConnectsPosition step(VierConnectsPosition current) {
            return current.offset(1, 1);
        }
    },
    SOUTH {
        @Override
        public VierConnectsPosition step(VierConnectsPosition current) {
            return current.offset(1, 0);
        }
    },
    SOUTHWEST {
        @Override
        public VierConnectsPosition step(VierConnectsPosition current) {
            return current.offset(1, -1);
        }
    },
    WEST {
        @Override
        public VierConnectsPosition step(VierConnectsPosition current) {
            return current.offset(0, -1);
        }
    },
    NORTHWEST {
        @Override
        public VierConnectsPosition step(VierConnectsPosition current) {
            return current.offset(-1, -1);
        }
    };

    /**
     * Returns a new position without any bounds check, so the result may lie off the board. For
     * example, stepping NORTH from row 0 gives row -1.
     */
    public abstract VierConnectsPosition step(VierConnectsPosition current);
}
