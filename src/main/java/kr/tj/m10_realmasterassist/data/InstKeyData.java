/*
 * Builds, once per instance, a fixed table of twelve musical keys and keeps three orderings of it
 * in a map under the keys ORG, TS and A. Each list element pairs a major-key entry with the minor
 * entry that carries the same int value. Each entry holds a key name, an alternate spelling (empty
 * when there is none), a display name and that int. The three lists hold the same twelve pairs,
 * rotated so that ORG starts at C, TS at D and A at A. Callers read them through getMap() and the
 * nested getters.
 */
package kr.tj.m10_realmasterassist.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstKeyData {
    /**
     * Map keys under which the constructor stores the three orderings; these three are the only
     * entries until setMap() replaces the map.
     */
    public static final String MAPKEY_ORIGINAL = "ORG";
    public static final String MAPKEY_ALTO = "A";
    public static final String MAPKEY_TENSOF = "TS";

    /**
     * Filled entirely by the constructor; with the default map every key holds a list of exactly
     * twelve containers.
     */
    private Map<String, List<instKeydetailContainer>> map = new HashMap<>();


    public InstKeyData(){
        // Reused for all three blocks, but each block assigns a new ArrayList before adding, so
        // the three map values are separate lists. Every entry is also built with its own new
        // call, so a setter on one list's entry leaves the other lists unchanged.
        List<instKeydetailContainer> list = null;

        list = new ArrayList<instKeydetailContainer>();
        // ORG order climbs one semitone per index from C to B, so index i is i semitones above C.
        // The int runs from -6 to 5, no two pairs share it, and C/Am carry 0.
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("C","","C",0)
        ,new instKeydetailContainer.InstKeydetail("Am","","Am",0)));
        // Where a key has two usual spellings the second is kept in the sub field, here C# for Db;
        // keys with one spelling pass an empty string.
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("Db","C#","Db",-5)
                ,new instKeydetailContainer.InstKeydetail("A#m","Bbm","Bbm",-5)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("D","","D",2)
                ,new instKeydetailContainer.InstKeydetail("Bm","","Bm",2)));
        // For some minor entries the display name is the sub spelling rather than the key name:
        // B#m is listed but Cm is shown, and the same holds for A#m/Bbm and E#m/Fm, while D#m
        // keeps its own name.
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("Eb","D#","Eb",-3)
                ,new instKeydetailContainer.InstKeydetail("B#m","Cm","Cm",-3)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("E","","E",4)
                ,new instKeydetailContainer.InstKeydetail("C#m","","C#m",4)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("F","","F",-1)
                ,new instKeydetailContainer.InstKeydetail("Dm","","Dm",-1)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("F#","Gb","F#",-6)
                ,new instKeydetailContainer.InstKeydetail("D#m","Ebm","D#m",-6)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("G","","G",1)
                ,new instKeydetailContainer.InstKeydetail("Em","","Em",1)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("Ab","G#","Ab",-4)
                ,new instKeydetailContainer.InstKeydetail("E#m","Fm","Fm",-4)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("A","","A",3)
                ,new instKeydetailContainer.InstKeydetail("F#m","","F#m",3)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("Bb","A#","Bb",-2)
                ,new instKeydetailContainer.InstKeydetail("Gm","","Gm",-2)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("B","","B",5)
                ,new instKeydetailContainer.InstKeydetail("G#m","","G#m",5)));
        map.put(MAPKEY_ORIGINAL,list);


        // TS is ORG rotated left by two: index i holds ORG[(i + 2) % 12], so index 0 is D and
        // index 10 wraps round to C.
        list = new ArrayList<instKeydetailContainer>();
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("D","","D",2)
                ,new instKeydetailContainer.InstKeydetail("Bm","","Bm",2)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("Eb","D#","Eb",-3)
                ,new instKeydetailContainer.InstKeydetail("B#m","Cm","Cm",-3)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("E","","E",4)
                ,new instKeydetailContainer.InstKeydetail("C#m","","C#m",4)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("F","","F",-1)
                ,new instKeydetailContainer.InstKeydetail("Dm","","Dm",-1)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("F#","Gb","F#",-6)
                ,new instKeydetailContainer.InstKeydetail("D#m","Ebm","D#m",-6)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("G","","G",1)
                ,new instKeydetailContainer.InstKeydetail("Em","","Em",1)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("Ab","G#","Ab",-4)
                ,new instKeydetailContainer.InstKeydetail("E#m","Fm","Fm",-4)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("A","","A",3)
                ,new instKeydetailContainer.InstKeydetail("F#m","","F#m",3)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("Bb","A#","Bb",-2)
                ,new instKeydetailContainer.InstKeydetail("Gm","","Gm",-2)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("B","","B",5)
                ,new instKeydetailContainer.InstKeydetail("G#m","","G#m",5)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("C","","C",0)
                ,new instKeydetailContainer.InstKeydetail("Am","","Am",0)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("Db","C#","Db",-5)
                ,new instKeydetailContainer.InstKeydetail("A#m","Bbm","Bbm",-5)));
        map.put(MAPKEY_TENSOF,list);

        // A is ORG rotated so it starts at A: index i holds ORG[(i + 9) % 12], for example index 3
        // gives ORG[0], the C/Am pair.
        list = new ArrayList<instKeydetailContainer>();
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("A","","A",3)
                ,new instKeydetailContainer.InstKeydetail("F#m","","F#m",3)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("Bb","A#","Bb",-2)
                ,new instKeydetailContainer.InstKeydetail("Gm","","Gm",-2)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("B","","B",5)
                ,new instKeydetailContainer.InstKeydetail("G#m","","G#m",5)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("C","","C",0)
                ,new instKeydetailContainer.InstKeydetail("Am","","Am",0)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("Db","C#","Db",-5)
                ,new instKeydetailContainer.InstKeydetail("A#m","Bbm","Bbm",-5)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("D","","D",2)
                ,new instKeydetailContainer.InstKeydetail("Bm","","Bm",2)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("Eb","D#","Eb",-3)
                ,new instKeydetailContainer.InstKeydetail("B#m","Cm","Cm",-3)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("E","","E",4)
                ,new instKeydetailContainer.InstKeydetail("C#m","","C#m",4)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("F","","F",-1)
                ,new instKeydetailContainer.InstKeydetail("Dm","","Dm",-1)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("F#","Gb","F#",-6)
                ,new instKeydetailContainer.InstKeydetail("D#m","Ebm","D#m",-6)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("G","","G",1)
                ,new instKeydetailContainer.InstKeydetail("Em","","Em",1)));
        list.add(new instKeydetailContainer(new instKeydetailContainer.InstKeydetail("Ab","G#","Ab",-4)
                ,new instKeydetailContainer.InstKeydetail("E#m","Fm","Fm",-4)));
        map.put(MAPKEY_ALTO,list);



    }

    /**
     * Holds one major entry and one minor entry; both are set only through the constructor and
     * have no setters.
     */
    public static class instKeydetailContainer {
        private instKeydetailContainer.InstKeydetail _majorDetail;
        private instKeydetailContainer.InstKeydetail _minorDetail;


        public instKeydetailContainer(InstKeydetail majorDetail, InstKeydetail minorDetail) {
            _majorDetail = majorDetail;
            _minorDetail = minorDetail;
        }



        public instKeydetailContainer.InstKeydetail get_majorDetail() {
            return _majorDetail;
        }

        public instKeydetailContainer.InstKeydetail get_minorDetail() {
            return _minorDetail;
        }

        /**
         * One key's names and its int; the display name is fixed at construction, while the other
         * three fields have setters.
         */
        public static class InstKeydetail {
            private String _keyname;
            private String _keyname_sub;
            private String _disp_keyname;
            private int _cntS;

            /**
             * Defaults to empty strings and 0, the same values the table uses for a key with no
             * alternate spelling and for C/Am.
             */
            public InstKeydetail() {
                _keyname = "";
                _keyname_sub = "";
                _disp_keyname = "";
                _cntS = 0;
            }

            public InstKeydetail(String keyname, String keyname_sub, String disp_keyname, int cntS) {
                _keyname = keyname;
                _keyname_sub = keyname_sub;
                _disp_keyname = disp_keyname;
                _cntS = cntS;
            }

            public String get_keyname() {
                return _keyname;
            }

            public void set_keyname(String keyname) {
                _keyname = keyname;
            }

            public String get_keyname_sub() {
                return _keyname_sub;
            }

            public void set_keyname_sub(String keyname_sub) {
                _keyname_sub = keyname_sub;
            }

            public int get_CntS() {
                return _cntS;
            }

            public void set_CntS(int cntS) {
                _cntS = cntS;
            }

            public String get_disp_keyname(){
                return _disp_keyname;
            }
        }
    }

    /**
     * Returns the field itself, so any change a caller makes to the map or its lists is seen by
     * every later reader of this instance.
     */
    public Map<String, List<InstKeyData.instKeydetailContainer>> getMap() {
        return map;
    }

    /**
     * Replaces the whole table; the ORG, TS and A entries exist afterwards only if the given map
     * has them.
     */
    public void setMap(Map<String, List<InstKeyData.instKeydetailContainer>> map) {
        this.map = map;
    }
}
