/*
 * Runs one fixed boolean circuit over the numbered words of a shared state object, using only AND,
 * OR, XOR and AND-NOT, with no branches. The constructor binds that state. Each permute call
 * performs the whole sequence once, top to bottom, with no loops or conditions. Words are both
 * inputs and scratch space: many are read for their incoming value, overwritten with an
 * intermediate result, read again and overwritten once more, so the order of the statements is
 * part of the result. Every operator is bitwise, so each bit position of the words is computed
 * independently of every other position.
 */
package unnamed;

/**
 * An instance holds nothing but the bound state reference, so two instances built on one state
 * object both rewrite that same object, and the shown code takes no lock around those writes.
 */
final class BitsliceRound implements ByteTransform {


    /** The state words this round updates in place. */
    private KeccakState state;

    /**
     * Keeps the reference given, so the round mutates that exact state object; other holders of it
     * see every change after each permute call.
     */
    BitsliceRound (KeccakState initialState) {
        // A null state is accepted here and only fails with a NullPointerException on the first
        // field read inside permute.
        state = initialState;
    }



    /**
     * Runs a fixed bitsliced boolean circuit over the state words. The byte arrays are not used.
     */
    @Override
    public final void permute(byte[] input, byte[] output) {
        // Every later line assumes the words hold whatever the previous lines left there; running
        // permute twice applies the circuit twice, not once.
        state.w162 = state.w48 ^ state.w162;
        // w30 ends as the XOR of three incoming words, w48, w162 and w30, because the line above
        // has already folded w48 into w162. Example per nibble: w48=0110, w162=0011 and w30=0101
        // give 0101 and then 0000. w162 is overwritten right after, so that first XOR survives
        // only inside w30.
        state.w30 = state.w162 ^ state.w30;
        // w162 and w67 get the same AND here, and w101 and w131 get the same AND-NOT two lines on.
        // Each copy is read again later in a different XOR before its next overwrite, so one word
        // cannot stand in for its twin.
        state.w162 = state.w30 & state.w46;
        state.w67 = state.w30 & state.w46;
        state.w101 = state.w30 & ~state.w46;
        state.w131 = state.w30 & ~state.w46;
        // The AND of w96 and w115 is kept in w111 and used twice before it is narrowed: once as a
        // factor of the w104 chain, and once as the term XORed into w146, which then ripples into
        // w148 and w106.
        state.w111 = state.w96 & state.w115;
        state.w104 = state.w111 & state.w134;
        state.w104 = state.w102 ^ state.w104;
        state.w104 = state.w104 & ~state.w9;
        state.w104 = state.w116 ^ state.w104;
        // The OR forces a 1 wherever w63 is 1, so for such a bit the final w104 is simply NOT w48,
        // whatever w96, w115, w134, w102, w9 or w116 held. Where w63 is 0, the earlier chain
        // passes through and is XORed with w48.
        state.w104 = state.w63 | state.w104;
        // w48 is read here with its incoming value. Three lines down it is replaced by w26 XOR w4,
        // and w26 depends on this line, so the two steps cannot swap.
        state.w104 = state.w48 ^ state.w104;
        state.w26 = state.w104 ^ state.w26;
        // With w26 now set, this block forms the two-input combinations of w26 and w4 once and
        // parks each in its own word: AND in w104, XOR in w48, OR in w102, w26 AND NOT w4 in w125,
        // and w4 AND NOT w26 in w80. It also ORs some of them with w34. The w50 block further down
        // consumes these.
        state.w104 = state.w26 & state.w4;
        state.w48 = state.w26 ^ state.w4;
        state.w116 = state.w34 | state.w48;
        state.w102 = state.w4 | state.w26;
        state.w125 = state.w26 & ~state.w4;
        // w4 OR (w26 AND NOT w4) reduces to w4 OR w26, so w143 equals w102 here: w4=0011 and
        // w26=0101 give w125=0100 and w143=0111. The two differ later only because w102 is ORed
        // with w50 in place, while w143 keeps this value until the word is reused for another
        // product.
        state.w143 = state.w4 | state.w125;
        state.w80 = state.w4 & ~state.w26;
        state.w161 = state.w34 | state.w80;
        // w4 AND NOT (w4 AND NOT w26) reduces to w4 AND w26, the same bits as w104: with w4=0011
        // and w26=0101, w80 is 0010 and w58 is 0001.
        state.w58 = state.w4 & ~state.w80;
        state.w126 = state.w34 | state.w58;
        state.w146 = state.w111 ^ state.w146;
        state.w148 = state.w146 ^ state.w148;
        state.w106 = state.w148 ^ state.w106;
        // w111 is narrowed by w89 and then absorbs the incoming w11 just before w11 itself is
        // replaced, so the old w11 reaches the rest of the circuit only through w111.
        state.w111 = state.w111 & ~state.w89;
        state.w111 = state.w11 ^ state.w111;
        state.w11 = state.w134 & ~state.w111;
        state.w11 = state.w157 ^ state.w11;
        // w97, w64 and w12 each XOR in the word updated just before them. So w12 ends as its
        // incoming value XOR the incoming w97 and w64 XOR the new w11.
        state.w97 = state.w11 ^ state.w97;
        state.w64 = state.w97 ^ state.w64;
        state.w12 = state.w64 ^ state.w12;
        state.w151 = state.w111 ^ state.w151;
        // This OR uses the incoming w63. w63 is replaced much later, once w72 is known.
        state.w151 = state.w63 | state.w151;
        state.w151 = state.w106 ^ state.w151;
        state.w40 = state.w151 ^ state.w40;
        // w151 and w106 both get w135 AND w40, and w111 and w64 both get w135 AND NOT w40. Each of
        // the four is later XORed with a different term (w27, w167 or w109) before its next
        // overwrite.
        state.w151 = state.w135 & state.w40;
        state.w106 = state.w135 & state.w40;
        state.w111 = state.w135 & ~state.w40;
        state.w64 = state.w135 & ~state.w40;
        state.w153 = state.w73 ^ state.w153;
        state.w27 = state.w153 ^ state.w27;
        // An OR followed by an XOR with the same word leaves w6 AND NOT w44: w6=1100 and w44=1010
        // give 1110 after the OR and 0100 after the XOR.
        state.w6 = state.w6 | state.w44;
        state.w6 = state.w44 ^ state.w6;
        state.w88 = state.w6 ^ state.w88;
        state.w152 = state.w88 ^ state.w152;
        // This w152 exists only to feed w23: it is the incoming w152 XOR the new w88, cleared
        // wherever the incoming w36 is set, then XORed with w27. It is overwritten as soon as w23
        // has absorbed it.
        state.w152 = state.w152 & ~state.w36;
        state.w152 = state.w27 ^ state.w152;
        state.w23 = state.w152 ^ state.w23;
        state.w152 = state.w23 & state.w114;
        state.w152 = state.w31 ^ state.w152;
        // (w23 AND w61) XOR w61 is w61 AND NOT w23: with w23=1100 and w61=1010 the AND is 1000 and
        // the XOR gives 0010. Much of the block that follows crosses w23 with other words in this
        // way and parks each result in a separate word.
        state.w27 = state.w23 & state.w61;
        state.w27 = state.w61 ^ state.w27;
        state.w27 = state.w27 & ~state.w7;
        state.w27 = state.w103 ^ state.w27;
        // The OR with w15 forces ones where w15 is set. The result waits in w27 until the w153
        // term built next is XORed into it.
        state.w27 = state.w15 | state.w27;
        state.w88 = state.w23 & state.w103;
        state.w88 = state.w164 ^ state.w88;
        state.w153 = state.w23 & state.w109;
        state.w153 = state.w109 ^ state.w153;
        state.w153 = state.w153 ^ state.w7;
        state.w27 = state.w153 ^ state.w27;
        state.w153 = state.w23 & ~state.w103;
        state.w153 = state.w72 ^ state.w153;
        state.w153 = state.w153 ^ state.w7;
        state.w139 = state.w153 ^ state.w139;
        // This w153 is not touched again until w69 is completed further down, where it is XORed
        // in. The lines in between leave the word alone.
        state.w153 = state.w23 & ~state.w31;
        state.w153 = state.w103 ^ state.w153;
        // w73 reads the incoming w164. w164 is updated a little later, so this order decides which
        // version w73 sees.
        state.w73 = state.w23 & ~state.w61;
        state.w73 = state.w164 ^ state.w73;
        state.w97 = state.w23 & ~state.w72;
        state.w97 = state.w28 ^ state.w97;
        state.w97 = state.w7 & state.w97;
        state.w97 = state.w114 ^ state.w97;
        state.w137 = state.w97 ^ state.w137;
        // The OR uses the incoming w39. w39 is rewritten much further down, after w70 is known.
        state.w137 = state.w137 | state.w39;
        state.w97 = state.w23 & state.w61;
        state.w97 = state.w72 ^ state.w97;
        state.w97 = state.w97 & ~state.w7;
        state.w97 = state.w88 ^ state.w97;
        state.w81 = state.w97 ^ state.w81;
        state.w81 = state.w81 & ~state.w39;
        state.w81 = state.w139 ^ state.w81;
        state.w122 = state.w81 ^ state.w122;
        // With w122 in place, this long block precomputes many combinations of w122 with w56,
        // w108, w18 and w20, each in its own word. Many of them are consumed only after w36 is
        // produced.
        state.w81 = state.w56 & ~state.w122;
        state.w139 = state.w108 & ~state.w122;
        // w97 and w88 get the same AND. w97 is later XORed with w100 and w88 with w11, so the
        // copies diverge.
        state.w97 = state.w56 & state.w139;
        state.w88 = state.w56 & state.w139;
        state.w72 = state.w18 & ~state.w122;
        state.w114 = state.w122 & ~state.w108;
        state.w120 = state.w114 ^ state.w120;
        state.w114 = state.w56 & state.w114;
        state.w114 = state.w108 ^ state.w114;
        state.w28 = state.w122 & state.w20;
        state.w11 = state.w122 ^ state.w108;
        // w157 is the three-way XOR of w122, w108 and w56, since w11 holds w122 XOR w108 at this
        // point.
        state.w157 = state.w11 ^ state.w56;
        state.w148 = state.w56 & state.w11;
        state.w148 = state.w122 ^ state.w148;
        state.w88 = state.w11 ^ state.w88;
        state.w146 = state.w56 & state.w11;
        // (w56 AND w11) XOR w11 is w11 AND NOT w56: w11=0110 and w56=0011 give 0010 and then 0100.
        state.w146 = state.w11 ^ state.w146;
        state.w118 = state.w56 & ~state.w11;
        state.w117 = state.w56 & state.w122;
        // w139 is read here with its earlier value, w108 AND NOT w122, before the next line
        // replaces it. Swapping the two lines would feed w117 the new w139.
        state.w117 = state.w139 ^ state.w117;
        state.w139 = state.w56 & state.w122;
        state.w139 = state.w11 ^ state.w139;
        state.w100 = state.w108 | state.w122;
        state.w118 = state.w100 ^ state.w118;
        state.w97 = state.w100 ^ state.w97;
        // w100 AND NOT w108 is w122 AND NOT w108, because w100 is w108 OR w122. w74 is then w56
        // with those bits removed, XORed with w11.
        state.w74 = state.w100 & ~state.w108;
        state.w74 = state.w56 & ~state.w74;
        state.w74 = state.w11 ^ state.w74;
        // w11 changes meaning here, from w122 XOR w108 to w122 AND w18. Every read of the XOR form
        // is above this line.
        state.w11 = state.w122 & state.w18;
        state.w94 = state.w56 & state.w122;
        state.w66 = state.w122 & state.w108;
        state.w87 = state.w56 & ~state.w66;
        // (w56 AND NOT w66) XOR w66 equals w56 OR w66, because the two terms never share a set
        // bit: w56=1100 and w66=1010 give 0100 and then 1110.
        state.w87 = state.w66 ^ state.w87;
        // w108 AND NOT (w122 AND w108) is w108 AND NOT w122, the value w139 held earlier.
        state.w128 = state.w108 & ~state.w66;
        state.w81 = state.w128 ^ state.w81;
        // w95 and w25 start equal. Only w25 is XORed with w122 here; w95 waits for the w36 step.
        state.w95 = state.w56 & state.w66;
        state.w25 = state.w56 & state.w66;
        state.w25 = state.w122 ^ state.w25;
        state.w76 = state.w23 & ~state.w109;
        state.w76 = state.w103 ^ state.w76;
        // w164 is replaced by its XOR with w23, and every read above used its incoming value. The
        // next lines read this new value twice through an OR with w7 before narrowing it in place
        // to w164 AND NOT w7, so both OR uses must come first.
        state.w164 = state.w23 ^ state.w164;
        state.w69 = state.w164 | state.w7;
        state.w69 = state.w152 ^ state.w69;
        state.w152 = state.w164 | state.w7;
        state.w152 = state.w76 ^ state.w152;
        // The OR forces ones in w152 where w15 is set. w15 still holds its incoming value and is
        // rewritten only much later, from w111.
        state.w152 = state.w15 | state.w152;
        state.w164 = state.w164 & ~state.w7;
        state.w164 = state.w73 ^ state.w164;
        state.w164 = state.w15 | state.w164;
        state.w164 = state.w69 ^ state.w164;
        state.w69 = state.w23 & ~state.w103;
        state.w69 = state.w109 ^ state.w69;
        state.w69 = state.w69 & ~state.w7;
        state.w69 = state.w153 ^ state.w69;
        state.w152 = state.w69 ^ state.w152;
        state.w152 = state.w152 & ~state.w39;
        state.w152 = state.w164 ^ state.w152;
        // w54 absorbs the finished w152 and is later one of the inputs to the w38 block, together
        // with w30 and w46.
        state.w54 = state.w152 ^ state.w54;
        state.w152 = state.w54 | state.w30;
        state.w164 = state.w54 & ~state.w46;
        // w69 is rebuilt here as w23 AND NOT w103 AND NOT w7, XORed with w73. It feeds only w141
        // before the w50 block reuses the word.
        state.w69 = state.w23 & ~state.w103;
        state.w69 = state.w69 & ~state.w7;
        state.w69 = state.w73 ^ state.w69;
        state.w141 = state.w69 ^ state.w141;
        state.w137 = state.w141 ^ state.w137;
        state.w50 = state.w137 ^ state.w50;
        // With w50 known, the block that follows combines it with the w26/w4 products parked
        // earlier, mostly as w50 OR x or x AND NOT w50, and then masks or merges the results with
        // w34.
        state.w137 = state.w50 | state.w26;
        state.w137 = state.w143 ^ state.w137;
        // Both lines read the same old w137. w141 takes w34 AND NOT w137, and only then is w137
        // narrowed to w137 AND NOT w34. Reversing them would give w141 the narrowed value.
        state.w141 = state.w34 & ~state.w137;
        state.w137 = state.w137 & ~state.w34;
        state.w69 = state.w125 & ~state.w50;
        state.w69 = state.w104 ^ state.w69;
        state.w69 = state.w69 & ~state.w34;
        state.w69 = state.w50 ^ state.w69;
        state.w73 = state.w50 | state.w102;
        state.w73 = state.w58 ^ state.w73;
        state.w73 = state.w34 & state.w73;
        state.w153 = state.w4 & ~state.w50;
        // (w4 AND NOT w50) XOR w4 is w4 AND w50: w4=0011 and w50=0101 give 0010 and then 0001.
        state.w153 = state.w4 ^ state.w153;
        state.w116 = state.w153 ^ state.w116;
        // The same w4 AND NOT w50 is formed again and is now XORed with w48, which still holds w26
        // XOR w4.
        state.w153 = state.w4 & ~state.w50;
        state.w153 = state.w48 ^ state.w153;
        state.w126 = state.w153 ^ state.w126;
        state.w73 = state.w153 ^ state.w73;
        state.w153 = state.w50 | state.w48;
        state.w153 = state.w102 ^ state.w153;
        state.w153 = state.w153 & ~state.w34;
        state.w109 = state.w50 | state.w58;
        state.w109 = state.w48 ^ state.w109;
        state.w76 = state.w50 | state.w125;
        state.w76 = state.w48 ^ state.w76;
        state.w77 = state.w125 & ~state.w50;
        state.w77 = state.w26 ^ state.w77;
        state.w77 = state.w77 & state.w34;
        state.w163 = state.w143 & ~state.w50;
        state.w163 = state.w104 ^ state.w163;
        state.w163 = state.w163 & ~state.w34;
        // w58 is built in stages in one word. w141 captures the stage right after the XOR with
        // w26, before the mask with w34 and the final XOR with w50.
        state.w58 = state.w50 | state.w58;
        state.w58 = state.w26 ^ state.w58;
        state.w141 = state.w58 ^ state.w141;
        state.w58 = state.w58 & ~state.w34;
        state.w58 = state.w50 ^ state.w58;
        state.w104 = state.w50 | state.w125;
        state.w104 = state.w26 ^ state.w104;
        // w112 and the next w104 come from the same intermediate, (w50 OR w125) XOR w26: w112 is
        // its AND with w34 and w104 its OR with w34. The AND must be taken before the OR
        // overwrites the word.
        state.w112 = state.w34 & state.w104;
        state.w104 = state.w34 | state.w104;
        state.w104 = state.w109 ^ state.w104;
        state.w102 = state.w50 | state.w102;
        state.w102 = state.w125 ^ state.w102;
        state.w153 = state.w102 ^ state.w153;
        state.w112 = state.w102 ^ state.w112;
        // w125 is narrowed in place to w125 AND NOT w50 after its last read in the wider form. The
        // narrowed value then feeds w163 and w161.
        state.w125 = state.w125 & ~state.w50;
        state.w163 = state.w125 ^ state.w163;
        state.w161 = state.w125 ^ state.w161;
        // w48 leaves its XOR meaning here: it is narrowed by w50, merged with w143, masked by w34
        // and XORed with w80, which is itself narrowed right after.
        state.w48 = state.w48 & ~state.w50;
        state.w48 = state.w143 ^ state.w48;
        state.w48 = state.w48 & ~state.w34;
        state.w48 = state.w80 ^ state.w48;
        state.w80 = state.w80 & ~state.w50;
        state.w137 = state.w80 ^ state.w137;
        // Every read of w103 above uses its incoming value. It is replaced only here, by w23 AND
        // w103 AND NOT w7.
        state.w103 = state.w23 & state.w103;
        state.w103 = state.w103 & ~state.w7;
        state.w144 = state.w103 ^ state.w144;
        state.w144 = state.w39 | state.w144;
        state.w144 = state.w27 ^ state.w144;
        // w32 is set here and drives the next block, which crosses it with w16, w40, w135, w149
        // and w8.
        state.w32 = state.w144 ^ state.w32;
        state.w144 = state.w16 & state.w32;
        state.w27 = state.w32 & ~state.w40;
        // w103 and the later w27 both equal w135 AND (w32 AND NOT w40). w27 is first XORed into
        // w151 and only then narrowed by w135, so that XOR sees the wider value.
        state.w103 = state.w135 & state.w27;
        state.w151 = state.w27 ^ state.w151;
        state.w80 = state.w149 & state.w151;
        state.w143 = state.w149 & state.w151;
        state.w125 = state.w149 & ~state.w151;
        state.w125 = state.w151 ^ state.w125;
        state.w27 = state.w135 & state.w27;
        state.w102 = state.w16 & ~state.w32;
        state.w102 = state.w102 & state.w8;
        state.w109 = state.w32 | state.w40;
        // w109 holds w32 OR w40 here, and w111 absorbs it. w111 is then read twice with w149
        // before it is narrowed in place by NOT w149.
        state.w111 = state.w109 ^ state.w111;
        state.w93 = state.w149 & state.w111;
        state.w90 = state.w149 & ~state.w111;
        state.w90 = state.w151 ^ state.w90;
        state.w111 = state.w111 & ~state.w149;
        state.w151 = state.w149 & ~state.w109;
        state.w150 = state.w135 & state.w109;
        state.w151 = state.w150 ^ state.w151;
        // w150 is w109 XOR w135 with the bits of w149 cleared. It takes more terms once w27
        // reaches its final form in this block.
        state.w150 = state.w109 ^ state.w135;
        state.w150 = state.w150 & ~state.w149;
        state.w92 = state.w135 & ~state.w109;
        state.w92 = state.w40 ^ state.w92;
        state.w143 = state.w92 ^ state.w143;
        state.w92 = state.w109 & ~state.w40;
        // w78 must read w1 before w1 is narrowed to w149 AND w1 on the next line. Together the two
        // lines split w1 by w149.
        state.w1 = state.w92 ^ state.w135;
        state.w78 = state.w149 & ~state.w1;
        state.w1 = state.w149 & state.w1;
        state.w103 = state.w92 ^ state.w103;
        state.w111 = state.w103 ^ state.w111;
        state.w13 = state.w103 ^ state.w13;
        // (w16 AND NOT w32) XOR w32 is w16 OR w32, so w92 ends as w8 AND NOT (w16 OR w32). With
        // w16=1100, w32=1010 and w8=1111 the steps give 0100, 1110 and 0001.
        state.w92 = state.w16 & ~state.w32;
        state.w92 = state.w32 ^ state.w92;
        state.w92 = state.w8 & ~state.w92;
        state.w86 = state.w16 & state.w32;
        state.w166 = state.w40 & state.w32;
        state.w166 = state.w135 & state.w166;
        // w167 is w32 XOR w40. w168 and the second w106 both start as w135 AND NOT w167, and each
        // is then combined with different terms.
        state.w167 = state.w32 ^ state.w40;
        state.w168 = state.w135 & ~state.w167;
        state.w64 = state.w167 ^ state.w64;
        state.w64 = state.w64 ^ state.w149;
        state.w106 = state.w167 ^ state.w106;
        state.w80 = state.w106 ^ state.w80;
        state.w106 = state.w135 & ~state.w167;
        state.w106 = state.w109 ^ state.w106;
        state.w106 = state.w149 & state.w106;
        state.w109 = state.w135 & ~state.w167;
        state.w109 = state.w167 ^ state.w109;
        state.w78 = state.w109 ^ state.w78;
        // w109 changes meaning again, to w40 AND NOT w32. The XOR chain below carries this value
        // into w168, w106, w27, w150, w1 and w93.
        state.w109 = state.w40 & ~state.w32;
        state.w168 = state.w109 ^ state.w168;
        state.w106 = state.w168 ^ state.w106;
        state.w27 = state.w109 ^ state.w27;
        state.w150 = state.w27 ^ state.w150;
        state.w1 = state.w27 ^ state.w1;
        state.w93 = state.w27 ^ state.w93;
        state.w27 = state.w135 & ~state.w32;
        state.w27 = state.w149 & ~state.w27;
        state.w27 = state.w166 ^ state.w27;
        // w166 held w135 AND w40 AND w32 only long enough to enter w27 just above. It now becomes
        // w8 AND NOT w32.
        state.w166 = state.w8 & ~state.w32;
        // The next lines fold w60, w6, w52 and w83 into w98 and then into w3. The new w3 drives a
        // long block in which it is combined with w134, w49, w96 and others and masked with w41,
        // w57 or w154.
        state.w109 = state.w60 & ~state.w6;
        state.w109 = state.w52 & ~state.w109;
        state.w60 = state.w6 & state.w60;
        state.w60 = state.w83 ^ state.w60;
        state.w109 = state.w60 ^ state.w109;
        state.w98 = state.w109 ^ state.w98;
        state.w3 = state.w98 ^ state.w3;
        // w147 is narrowed by w3 in place, merged with w35 and masked with NOT w154. w35 is read
        // with its incoming value and overwritten just after.
        state.w147 = state.w147 & ~state.w3;
        state.w147 = state.w35 ^ state.w147;
        state.w147 = state.w154 & ~state.w147;
        state.w35 = state.w142 & ~state.w3;
        state.w35 = state.w19 ^ state.w35;
        state.w35 = state.w35 & state.w154;
        state.w98 = state.w49 & state.w3;
        state.w98 = state.w98 & ~state.w96;
        // w109 briefly holds w134 AND w3. w60 takes w49 AND that AND NOT w96, and then w109 is
        // narrowed to w49 AND that.
        state.w109 = state.w134 & state.w3;
        state.w60 = state.w49 & state.w109;
        state.w60 = state.w60 & ~state.w96;
        state.w109 = state.w49 & state.w109;
        // w136 and w17 are widened in place by w3 and XORed with w123 and w133 while those two
        // still hold their incoming values. Both are overwritten a few lines later.
        state.w136 = state.w3 | state.w136;
        state.w136 = state.w123 ^ state.w136;
        state.w17 = state.w3 | state.w17;
        state.w17 = state.w133 ^ state.w17;
        state.w82 = state.w82 & ~state.w3;
        state.w82 = state.w68 ^ state.w82;
        state.w82 = state.w154 & ~state.w82;
        state.w82 = state.w136 ^ state.w82;
        state.w136 = state.w134 & ~state.w3;
        state.w68 = state.w49 & state.w136;
        state.w133 = state.w49 & state.w136;
        state.w109 = state.w136 ^ state.w109;
        state.w109 = state.w109 & ~state.w96;
        // w3 OR (w134 AND NOT w3) is w3 OR w134. w123 and w136 both take w49 AND that, and w136 is
        // then XORed with w3. Where w3 is 1 the result is NOT w49; where w3 is 0 it is w49 AND
        // w134.
        state.w136 = state.w3 | state.w136;
        state.w123 = state.w49 & state.w136;
        state.w136 = state.w49 & state.w136;
        state.w136 = state.w3 ^ state.w136;
        state.w98 = state.w136 ^ state.w98;
        // w136 is reused once more, now as w3 AND NOT w134, and many lines below read it in this
        // form.
        state.w136 = state.w3 & ~state.w134;
        state.w68 = state.w136 ^ state.w68;
        state.w68 = state.w96 & state.w68;
        state.w68 = state.w3 ^ state.w68;
        state.w68 = state.w41 & state.w68;
        state.w83 = state.w49 & ~state.w136;
        state.w6 = state.w136 & ~state.w96;
        state.w52 = state.w3 & ~state.w136;
        state.w168 = state.w49 & ~state.w52;
        state.w167 = state.w49 & ~state.w136;
        state.w167 = state.w136 ^ state.w167;
        state.w169 = state.w96 & ~state.w167;
        state.w169 = state.w167 ^ state.w169;
        state.w169 = state.w41 & state.w169;
        state.w6 = state.w167 ^ state.w6;
        state.w65 = state.w136 ^ state.w65;
        state.w65 = state.w41 & ~state.w65;
        state.w65 = state.w6 ^ state.w65;
        state.w65 = state.w57 & ~state.w65;
        // w6 first holds w134 OR w3, long enough for w136 to OR it with w96. It then becomes (w49
        // AND NOT that) XOR w134.
        state.w6 = state.w134 | state.w3;
        state.w136 = state.w6 | state.w96;
        state.w6 = state.w49 & ~state.w6;
        state.w6 = state.w134 ^ state.w6;
        state.w167 = state.w6 & ~state.w96;
        state.w167 = state.w134 ^ state.w167;
        state.w167 = state.w41 & ~state.w167;
        state.w170 = state.w49 & state.w3;
        state.w170 = state.w52 ^ state.w170;
        state.w52 = state.w170 ^ state.w96;
        state.w170 = state.w170 | state.w96;
        state.w171 = state.w49 & state.w3;
        state.w171 = state.w134 ^ state.w171;
        state.w136 = state.w171 ^ state.w136;
        state.w136 = state.w41 & ~state.w136;
        // w59 is narrowed by w3 and merged with the incoming w145 just before w145 is replaced by
        // w134 XOR w3.
        state.w59 = state.w59 & ~state.w3;
        state.w59 = state.w145 ^ state.w59;
        // w145 keeps w134 XOR w3 until it is folded into w49, which happens after w134 itself is
        // rewritten. It therefore carries the older w134.
        state.w145 = state.w134 ^ state.w3;
        state.w171 = state.w49 & ~state.w145;
        state.w171 = state.w96 & state.w171;
        state.w171 = state.w3 ^ state.w171;
        state.w171 = state.w41 & ~state.w171;
        state.w171 = state.w52 ^ state.w171;
        state.w52 = state.w145 & ~state.w96;
        state.w52 = state.w6 ^ state.w52;
        state.w52 = state.w41 & state.w52;
        state.w52 = state.w60 ^ state.w52;
        state.w52 = state.w57 & ~state.w52;
        state.w168 = state.w145 ^ state.w168;
        state.w170 = state.w168 ^ state.w170;
        state.w68 = state.w170 ^ state.w68;
        state.w83 = state.w145 ^ state.w83;
        state.w136 = state.w83 ^ state.w136;
        state.w136 = state.w136 & state.w57;
        state.w136 = state.w171 ^ state.w136;
        // w36 is rewritten with the output of the w3 block. Its incoming value was read only in
        // the early w152 step, and every later read sees this new value.
        state.w36 = state.w136 ^ state.w36;
        // Each pair "w36 OR x" then "XOR y" in this block uses a product parked earlier from w122,
        // w56 and w108, so those products must keep their values until here.
        state.w114 = state.w36 | state.w114;
        state.w114 = state.w120 ^ state.w114;
        // The AND with w132 keeps the result only where w132 is set. Elsewhere w114 is 0 until the
        // w66 term is XORed in below.
        state.w114 = state.w132 & state.w114;
        state.w95 = state.w36 | state.w95;
        state.w95 = state.w88 ^ state.w95;
        state.w88 = state.w36 | state.w157;
        state.w88 = state.w25 ^ state.w88;
        state.w88 = state.w132 & ~state.w88;
        state.w128 = state.w36 | state.w128;
        state.w128 = state.w81 ^ state.w128;
        state.w100 = state.w36 | state.w100;
        state.w100 = state.w120 ^ state.w100;
        state.w100 = state.w132 & ~state.w100;
        state.w100 = state.w128 ^ state.w100;
        state.w128 = state.w139 & ~state.w36;
        state.w128 = state.w74 ^ state.w128;
        state.w88 = state.w128 ^ state.w88;
        state.w127 = state.w127 & ~state.w36;
        state.w127 = state.w18 ^ state.w127;
        state.w127 = state.w122 | state.w127;
        state.w128 = state.w36 | state.w18;
        state.w128 = state.w20 ^ state.w128;
        state.w128 = state.w122 & state.w128;
        state.w81 = state.w36 | state.w81;
        state.w81 = state.w87 ^ state.w81;
        state.w81 = state.w132 & state.w81;
        state.w87 = state.w113 & ~state.w36;
        state.w87 = state.w18 ^ state.w87;
        state.w146 = state.w36 | state.w146;
        state.w146 = state.w157 ^ state.w146;
        state.w119 = state.w36 | state.w119;
        state.w119 = state.w20 ^ state.w119;
        state.w11 = state.w119 ^ state.w11;
        state.w11 = state.w12 & ~state.w11;
        state.w157 = state.w36 | state.w140;
        state.w157 = state.w155 ^ state.w157;
        state.w72 = state.w157 ^ state.w72;
        state.w72 = state.w12 & ~state.w72;
        state.w28 = state.w157 ^ state.w28;
        // This works as a per-bit choice by w132. Where w132 is 0 the result is w97. Where it is 1
        // the result is w97 XOR NOT (w97 XOR w36), which is NOT w36. Example with w97=1 and w36=1:
        // w132=0 gives 1, and w132=1 gives 0.
        state.w157 = state.w97 ^ state.w36;
        state.w157 = state.w132 & ~state.w157;
        state.w157 = state.w97 ^ state.w157;
        state.w97 = state.w36 | state.w18;
        state.w97 = state.w4 ^ state.w97;
        state.w155 = state.w97 & ~state.w122;
        state.w155 = state.w4 ^ state.w155;
        state.w155 = state.w12 & state.w155;
        state.w127 = state.w97 ^ state.w127;
        state.w72 = state.w127 ^ state.w72;
        // w127 takes w72 AND w124 before w72 is widened in place to w124 OR w72. The same split of
        // one word into an AND and an OR is repeated for w11 a few lines below.
        state.w127 = state.w72 & state.w124;
        state.w72 = state.w124 | state.w72;
        state.w94 = state.w94 & state.w36;
        state.w94 = state.w132 & ~state.w94;
        state.w94 = state.w95 ^ state.w94;
        state.w113 = state.w113 & ~state.w36;
        state.w113 = state.w140 ^ state.w113;
        state.w113 = state.w122 | state.w113;
        state.w113 = state.w87 ^ state.w113;
        state.w11 = state.w113 ^ state.w11;
        state.w113 = state.w124 | state.w11;
        state.w11 = state.w11 & state.w124;
        // (w36 OR w18) XOR w18 is w36 AND NOT w18: w36=1100 and w18=1010 give 1110 and then 0100.
        state.w87 = state.w36 | state.w18;
        state.w87 = state.w18 ^ state.w87;
        state.w18 = state.w87 | state.w122;
        state.w18 = state.w119 ^ state.w18;
        state.w155 = state.w18 ^ state.w155;
        state.w127 = state.w155 ^ state.w127;
        // w53 and, two lines on, w63 absorb results of this block. w63 was read above with its
        // incoming value, and the later OR with w63 next to w55 sees this new value.
        state.w53 = state.w127 ^ state.w53;
        state.w72 = state.w155 ^ state.w72;
        state.w63 = state.w72 ^ state.w63;
        state.w128 = state.w87 ^ state.w128;
        state.w128 = state.w12 & ~state.w128;
        state.w128 = state.w28 ^ state.w128;
        state.w113 = state.w128 ^ state.w113;
        state.w75 = state.w113 ^ state.w75;
        state.w11 = state.w128 ^ state.w11;
        // w49 is still the incoming w49 here. It is not rewritten until w145 is folded into it
        // further down.
        state.w11 = state.w11 ^ state.w49;
        state.w66 = state.w36 & ~state.w66;
        state.w66 = state.w139 ^ state.w66;
        state.w114 = state.w66 ^ state.w114;
        state.w117 = state.w117 & ~state.w36;
        state.w117 = state.w118 ^ state.w117;
        state.w117 = state.w132 & ~state.w117;
        state.w139 = state.w36 | state.w139;
        state.w139 = state.w56 ^ state.w139;
        state.w81 = state.w139 ^ state.w81;
        state.w148 = state.w148 & ~state.w36;
        state.w148 = state.w132 & ~state.w148;
        state.w148 = state.w146 ^ state.w148;
        state.w123 = state.w145 ^ state.w123;
        state.w109 = state.w123 ^ state.w109;
        state.w167 = state.w109 ^ state.w167;
        state.w52 = state.w167 ^ state.w52;
        // w105 is set here and drives a block built from w10, w34, w26, w2 and w135.
        state.w105 = state.w52 ^ state.w105;
        state.w71 = state.w105 ^ state.w71;
        state.w71 = state.w71 & ~state.w2;
        state.w52 = state.w10 & ~state.w105;
        state.w52 = state.w105 ^ state.w52;
        state.w52 = state.w26 & state.w52;
        state.w167 = state.w10 & ~state.w105;
        // w109 now holds w34 XOR w105. w123 reads it just below, and so does w155 later.
        state.w109 = state.w34 ^ state.w105;
        state.w123 = state.w10 & ~state.w109;
        state.w146 = state.w10 & state.w105;
        state.w139 = state.w26 & ~state.w105;
        state.w118 = state.w34 | state.w105;
        state.w71 = state.w118 ^ state.w71;
        state.w71 = state.w26 & state.w71;
        state.w66 = state.w118 & ~state.w2;
        state.w128 = state.w118 ^ state.w10;
        state.w113 = state.w10 & state.w118;
        state.w123 = state.w118 ^ state.w123;
        state.w123 = state.w2 & ~state.w123;
        state.w28 = state.w10 & state.w118;
        state.w28 = state.w105 ^ state.w28;
        state.w28 = state.w2 | state.w28;
        state.w28 = state.w128 ^ state.w28;
        state.w128 = state.w10 & ~state.w118;
        state.w128 = state.w128 & ~state.w2;
        // w118 is narrowed in place only after w71, w66, w128, w113, w123 and w28 have read its
        // wider value, w34 OR w105.
        state.w118 = state.w118 & ~state.w105;
        state.w167 = state.w118 ^ state.w167;
        state.w87 = state.w2 | state.w167;
        state.w43 = state.w167 ^ state.w43;
        state.w43 = state.w26 & state.w43;
        state.w167 = state.w105 & state.w34;
        state.w158 = state.w167 ^ state.w158;
        state.w158 = state.w158 & ~state.w2;
        state.w158 = state.w118 ^ state.w158;
        state.w113 = state.w167 ^ state.w113;
        state.w118 = state.w2 | state.w113;
        state.w70 = state.w167 ^ state.w70;
        state.w72 = state.w70 & ~state.w2;
        state.w155 = state.w2 | state.w70;
        state.w155 = state.w26 & ~state.w155;
        state.w155 = state.w158 ^ state.w155;
        state.w155 = state.w135 & ~state.w155;
        // w158 and the next w70 both start from w70 AND NOT w2, which w72 also received a few
        // lines up. Each copy then gets its own terms.
        state.w158 = state.w70 & ~state.w2;
        state.w158 = state.w167 ^ state.w158;
        state.w70 = state.w70 & ~state.w2;
        state.w70 = state.w113 ^ state.w70;
        state.w70 = state.w26 & state.w70;
        state.w70 = state.w123 ^ state.w70;
        state.w70 = state.w135 & ~state.w70;
        state.w123 = state.w10 & state.w167;
        state.w123 = state.w167 ^ state.w123;
        state.w146 = state.w167 ^ state.w146;
        state.w87 = state.w146 ^ state.w87;
        state.w139 = state.w87 ^ state.w139;
        state.w70 = state.w139 ^ state.w70;
        // w39 is rewritten here. Every earlier read used its incoming value, and the w7/w39
        // combinations formed after w7 is updated use this new one.
        state.w39 = state.w70 ^ state.w39;
        // w167 changes from w105 AND w34 to that value XOR w10, after the w158, w123 and w146
        // steps have read the form without the XOR.
        state.w167 = state.w167 ^ state.w10;
        state.w72 = state.w167 ^ state.w72;
        state.w72 = state.w26 & ~state.w72;
        state.w72 = state.w28 ^ state.w72;
        state.w28 = state.w167 & ~state.w2;
        state.w28 = state.w123 ^ state.w28;
        state.w28 = state.w26 & state.w28;
        state.w28 = state.w158 ^ state.w28;
        state.w28 = state.w135 & ~state.w28;
        state.w28 = state.w72 ^ state.w28;
        // w134 is rewritten here. The earlier w3 block and w145 used its incoming value, while the
        // w161, w117 and w115 blocks below read this new one.
        state.w134 = state.w28 ^ state.w134;
        state.w66 = state.w167 ^ state.w66;
        state.w71 = state.w66 ^ state.w71;
        state.w155 = state.w71 ^ state.w155;
        state.w45 = state.w155 ^ state.w45;
        state.w155 = state.w105 & ~state.w34;
        state.w71 = state.w10 & state.w155;
        state.w71 = state.w34 ^ state.w71;
        state.w128 = state.w71 ^ state.w128;
        state.w43 = state.w128 ^ state.w43;
        state.w43 = state.w135 & state.w43;
        state.w155 = state.w10 & state.w155;
        state.w155 = state.w109 ^ state.w155;
        state.w118 = state.w155 ^ state.w118;
        state.w52 = state.w118 ^ state.w52;
        state.w43 = state.w52 ^ state.w43;
        state.w33 = state.w43 ^ state.w33;
        // These two lines XOR w49 with w145 and w96. w49 becomes its incoming value XOR w134 and
        // w3 (as they were when w145 was formed) XOR the incoming w96.
        state.w49 = state.w145 ^ state.w49;
        state.w49 = state.w49 ^ state.w96;
        state.w169 = state.w49 ^ state.w169;
        state.w65 = state.w169 ^ state.w65;
        state.w14 = state.w65 ^ state.w14;
        state.w107 = state.w107 & ~state.w14;
        state.w107 = state.w56 ^ state.w107;
        state.w65 = state.w3 | state.w79;
        state.w65 = state.w130 ^ state.w65;
        state.w65 = state.w154 & ~state.w65;
        state.w65 = state.w17 ^ state.w65;
        // The AND-NOT clears bits where w129 is set. The result reaches w42 after the XOR with
        // w138.
        state.w65 = state.w65 & ~state.w129;
        state.w79 = state.w3 & ~state.w79;
        state.w160 = state.w160 & ~state.w3;
        state.w160 = state.w154 & ~state.w160;
        state.w160 = state.w59 ^ state.w160;
        state.w59 = state.w3 & ~state.w156;
        state.w59 = state.w142 ^ state.w59;
        state.w59 = state.w154 & ~state.w59;
        state.w165 = state.w165 & ~state.w3;
        state.w147 = state.w165 ^ state.w147;
        state.w147 = state.w129 | state.w147;
        state.w110 = state.w3 | state.w110;
        state.w110 = state.w91 ^ state.w110;
        state.w138 = state.w110 ^ state.w138;
        state.w65 = state.w138 ^ state.w65;
        state.w42 = state.w65 ^ state.w42;
        // With w42 known, the w50-block results parked in w126, w153, w48, w116, w77, w161 and w69
        // are each finished against w42 and w124.
        state.w126 = state.w126 & ~state.w42;
        state.w126 = state.w137 ^ state.w126;
        state.w126 = state.w124 | state.w126;
        state.w153 = state.w153 & ~state.w42;
        state.w153 = state.w141 ^ state.w153;
        state.w48 = state.w42 | state.w48;
        state.w48 = state.w73 ^ state.w48;
        state.w126 = state.w48 ^ state.w126;
        state.w7 = state.w126 ^ state.w7;
        // From the new w7 and w39, this block keeps each basic combination in its own word: w126
        // their OR, w48 and w73 both w7 AND NOT w39, w141 their AND, w137 and w65 both w39 AND NOT
        // w7, and w138 their XOR. Example with w7=1100 and w39=1010: OR 1110, w48 0100, AND 1000,
        // w137 0010, XOR 0110.
        state.w126 = state.w7 | state.w39;
        state.w48 = state.w126 & ~state.w39;
        state.w73 = state.w7 & ~state.w39;
        state.w141 = state.w7 & state.w39;
        state.w137 = state.w39 & ~state.w141;
        state.w65 = state.w39 & ~state.w7;
        state.w138 = state.w7 ^ state.w39;
        // (w42 OR w76) XOR w76 is w42 AND NOT w76: w42=1100 and w76=1010 give 1110 and then 0100.
        state.w110 = state.w42 | state.w76;
        state.w110 = state.w76 ^ state.w110;
        state.w110 = state.w124 | state.w110;
        state.w110 = state.w153 ^ state.w110;
        state.w21 = state.w110 ^ state.w21;
        state.w116 = state.w116 & ~state.w42;
        state.w116 = state.w58 ^ state.w116;
        state.w116 = state.w124 | state.w116;
        state.w77 = state.w42 | state.w77;
        state.w77 = state.w112 ^ state.w77;
        state.w161 = state.w42 | state.w161;
        state.w161 = state.w163 ^ state.w161;
        state.w161 = state.w161 & ~state.w124;
        state.w161 = state.w77 ^ state.w161;
        // w57 still holds its incoming value here. It is replaced near the end by w0 AND NOT w16.
        state.w161 = state.w161 ^ state.w57;
        // w161 and w11 now keep their values until the block that starts from w117, which combines
        // them with w134 and w112.
        state.w77 = state.w161 & state.w11;
        state.w163 = state.w11 ^ state.w161;
        state.w163 = state.w134 & ~state.w163;
        state.w69 = state.w69 & ~state.w42;
        state.w69 = state.w104 ^ state.w69;
        state.w116 = state.w69 ^ state.w116;
        state.w47 = state.w116 ^ state.w47;
        // w116 and w69 both take w47 AND NOT w39. w69 is then XORed with w39, giving w39 OR w47,
        // while w104 takes their AND.
        state.w116 = state.w47 & ~state.w39;
        state.w69 = state.w47 & ~state.w39;
        state.w69 = state.w39 ^ state.w69;
        state.w104 = state.w47 & state.w39;
        state.w159 = state.w3 | state.w159;
        state.w159 = state.w156 ^ state.w159;
        state.w35 = state.w159 ^ state.w35;
        state.w147 = state.w35 ^ state.w147;
        // w38 is set here and starts a long block that crosses it with w30, w46, w54, w56, w132
        // and w14.
        state.w38 = state.w147 ^ state.w38;
        state.w147 = state.w30 & ~state.w38;
        state.w147 = state.w54 | state.w147;
        state.w35 = state.w30 & state.w38;
        state.w131 = state.w38 ^ state.w131;
        state.w131 = state.w54 & state.w131;
        // w159 is simply the XOR of w38, w132 and w14.
        state.w159 = state.w38 ^ state.w132;
        state.w159 = state.w14 ^ state.w159;
        state.w156 = state.w56 ^ state.w38;
        state.w112 = state.w132 & ~state.w156;
        state.w156 = state.w132 ^ state.w156;
        state.w58 = state.w132 & ~state.w38;
        state.w58 = state.w38 ^ state.w58;
        state.w110 = state.w14 & state.w38;
        // w153 is w46 OR w38, and w76 and w165 both get w30 AND NOT that. The two copies later
        // take different XORs.
        state.w153 = state.w46 | state.w38;
        state.w76 = state.w30 & ~state.w153;
        state.w165 = state.w30 & ~state.w153;
        state.w142 = state.w132 & ~state.w38;
        state.w17 = state.w56 & ~state.w38;
        state.w130 = state.w132 & state.w17;
        state.w130 = state.w14 | state.w130;
        state.w169 = state.w132 & ~state.w17;
        state.w49 = state.w132 & state.w17;
        state.w49 = state.w17 ^ state.w49;
        state.w49 = state.w14 & state.w49;
        state.w49 = state.w30 | state.w49;
        // w17 is widened to w38 OR w17 only after w130, w169 and w49 have used its narrower value,
        // w56 AND NOT w38.
        state.w17 = state.w38 | state.w17;
        state.w145 = state.w17 ^ state.w132;
        state.w145 = state.w14 & state.w145;
        state.w112 = state.w17 ^ state.w112;
        state.w17 = state.w30 & state.w38;
        state.w17 = state.w153 ^ state.w17;
        state.w43 = state.w46 & state.w38;
        state.w43 = state.w30 & state.w43;
        state.w43 = state.w38 ^ state.w43;
        state.w52 = state.w46 ^ state.w38;
        state.w118 = state.w30 & state.w52;
        state.w118 = state.w38 ^ state.w118;
        state.w155 = state.w54 & ~state.w118;
        state.w118 = state.w54 | state.w118;
        state.w109 = state.w30 & ~state.w52;
        state.w128 = state.w109 & ~state.w54;
        state.w109 = state.w109 & ~state.w54;
        state.w109 = state.w43 ^ state.w109;
        // From w43 = w46 AND NOT w38, the next lines derive w71, w66, w101, w67 and w52. w67 is
        // XORed with w54 in place only after w52 has read it.
        state.w43 = state.w46 & ~state.w38;
        state.w71 = state.w38 | state.w43;
        state.w66 = state.w30 & state.w71;
        state.w101 = state.w71 ^ state.w101;
        state.w71 = state.w30 & ~state.w43;
        state.w71 = state.w52 ^ state.w71;
        state.w67 = state.w43 ^ state.w67;
        state.w52 = state.w67 & ~state.w54;
        state.w52 = state.w71 ^ state.w52;
        state.w67 = state.w67 ^ state.w54;
        state.w165 = state.w43 ^ state.w165;
        state.w71 = state.w165 & ~state.w54;
        state.w71 = state.w17 ^ state.w71;
        // w165 is masked in place only after w71 has taken the same AND-NOT with w54 and XORed in
        // w17.
        state.w165 = state.w165 & ~state.w54;
        state.w17 = state.w30 & ~state.w43;
        state.w43 = state.w30 & ~state.w43;
        state.w43 = state.w153 ^ state.w43;
        state.w43 = state.w54 | state.w43;
        state.w43 = state.w101 ^ state.w43;
        // w38 AND NOT (w38 AND NOT w46) is w38 AND w46: w38=1100 and w46=1010 give w153=0100 and
        // w167=1000. That AND is then XORed into w162, w118 and w35.
        state.w153 = state.w38 & ~state.w46;
        state.w167 = state.w38 & ~state.w153;
        state.w162 = state.w167 ^ state.w162;
        // w152 and w147 both absorb the same updated w162, which still carries the w30 AND w46
        // copy made at the start of the method.
        state.w152 = state.w162 ^ state.w152;
        state.w147 = state.w162 ^ state.w147;
        state.w118 = state.w167 ^ state.w118;
        state.w35 = state.w167 ^ state.w35;
        state.w155 = state.w35 ^ state.w155;
        // w155 reads w35 just before w35 is widened by the OR with w54.
        state.w35 = state.w54 | state.w35;
        state.w66 = state.w153 ^ state.w66;
        state.w128 = state.w66 ^ state.w128;
        state.w66 = state.w30 & state.w153;
        state.w66 = state.w66 & ~state.w54;
        state.w66 = state.w76 ^ state.w66;
        state.w17 = state.w153 ^ state.w17;
        state.w165 = state.w17 ^ state.w165;
        state.w131 = state.w17 ^ state.w131;
        // (w30 AND NOT w38) XOR w38 is w30 OR w38, so w17 becomes (w54 AND NOT (w30 OR w38)) XOR
        // w101.
        state.w17 = state.w30 & ~state.w38;
        state.w17 = state.w38 ^ state.w17;
        state.w17 = state.w54 & ~state.w17;
        state.w17 = state.w101 ^ state.w17;
        // w101 is reused as w56 AND w38 right after its last read in the earlier sense.
        state.w101 = state.w56 & state.w38;
        state.w153 = state.w132 & state.w101;
        state.w99 = state.w101 ^ state.w99;
        state.w99 = state.w99 & ~state.w14;
        state.w99 = state.w112 ^ state.w99;
        state.w99 = state.w99 & ~state.w30;
        state.w169 = state.w101 ^ state.w169;
        state.w169 = state.w169 & ~state.w30;
        state.w101 = state.w38 | state.w56;
        state.w142 = state.w101 ^ state.w142;
        state.w142 = state.w14 | state.w142;
        state.w142 = state.w58 ^ state.w142;
        state.w112 = state.w101 | state.w30;
        state.w112 = state.w153 ^ state.w112;
        // The mask with NOT w22 here and the ORs with w22 below all use the incoming w22; nothing
        // in this method writes w22.
        state.w112 = state.w112 & ~state.w22;
        state.w153 = state.w38 & ~state.w56;
        state.w76 = state.w132 & ~state.w153;
        state.w76 = state.w101 ^ state.w76;
        state.w169 = state.w76 ^ state.w169;
        state.w169 = state.w22 | state.w169;
        state.w145 = state.w76 ^ state.w145;
        state.w49 = state.w145 ^ state.w49;
        state.w145 = state.w132 & ~state.w153;
        state.w76 = state.w14 & ~state.w145;
        state.w76 = state.w58 ^ state.w76;
        state.w76 = state.w76 & ~state.w30;
        state.w145 = state.w145 & ~state.w14;
        state.w145 = state.w156 ^ state.w145;
        state.w76 = state.w145 ^ state.w76;
        state.w112 = state.w76 ^ state.w112;
        // w29 absorbs the finished w112 term. w112 is then reused for a new chain that ends in
        // w112 XOR w96 and is read by the w117 block.
        state.w29 = state.w112 ^ state.w29;
        state.w112 = state.w132 & state.w153;
        state.w112 = state.w30 | state.w112;
        state.w112 = state.w107 ^ state.w112;
        state.w112 = state.w22 | state.w112;
        state.w153 = state.w132 & state.w153;
        state.w153 = state.w56 ^ state.w153;
        state.w107 = state.w14 & ~state.w153;
        state.w107 = state.w56 ^ state.w107;
        state.w107 = state.w30 | state.w107;
        state.w107 = state.w159 ^ state.w107;
        state.w112 = state.w107 ^ state.w112;
        // w96 is still its incoming value here. It is replaced later by w3 AND NOT w96 and further
        // terms.
        state.w112 = state.w112 ^ state.w96;
        state.w110 = state.w153 ^ state.w110;
        state.w110 = state.w110 & ~state.w30;
        state.w110 = state.w142 ^ state.w110;
        state.w110 = state.w22 | state.w110;
        state.w110 = state.w49 ^ state.w110;
        // w55 absorbs the finished w110. w110 is then reused as (w47 AND NOT w55) OR w63, and the
        // OR sees the w63 updated earlier.
        state.w55 = state.w110 ^ state.w55;
        state.w110 = state.w47 & ~state.w55;
        state.w110 = state.w63 | state.w110;
        state.w49 = state.w132 & ~state.w38;
        state.w49 = state.w56 ^ state.w49;
        state.w130 = state.w49 ^ state.w130;
        state.w99 = state.w130 ^ state.w99;
        state.w169 = state.w99 ^ state.w169;
        // w51 is set here. w169 keeps w33 OR w51 until it is XORed with w162 in the w5 block.
        state.w51 = state.w169 ^ state.w51;
        state.w169 = state.w33 | state.w51;
        state.w91 = state.w3 & ~state.w91;
        state.w59 = state.w91 ^ state.w59;
        state.w59 = state.w129 | state.w59;
        state.w59 = state.w160 ^ state.w59;
        // w24 is set here and is ANDed, directly or inverted, with the products parked in the w149
        // block. Each result is then merged with another of those products and masked by w2.
        state.w24 = state.w59 ^ state.w24;
        state.w103 = state.w24 & ~state.w103;
        state.w103 = state.w1 ^ state.w103;
        state.w125 = state.w24 & state.w125;
        state.w125 = state.w64 ^ state.w125;
        state.w80 = state.w24 & ~state.w80;
        state.w80 = state.w27 ^ state.w80;
        state.w80 = state.w2 | state.w80;
        state.w80 = state.w125 ^ state.w80;
        state.w89 = state.w80 ^ state.w89;
        state.w13 = state.w24 & state.w13;
        state.w13 = state.w143 ^ state.w13;
        state.w13 = state.w13 & ~state.w2;
        state.w106 = state.w24 & state.w106;
        state.w106 = state.w111 ^ state.w106;
        state.w106 = state.w2 | state.w106;
        state.w111 = state.w24 & ~state.w78;
        state.w111 = state.w78 ^ state.w111;
        state.w111 = state.w111 & ~state.w2;
        state.w111 = state.w103 ^ state.w111;
        // w15 is rewritten here, after every read of its incoming value. w111 and w103 then reuse
        // their words for w15 AND NOT w39 and for w138 XOR w15.
        state.w15 = state.w111 ^ state.w15;
        state.w111 = state.w15 & ~state.w39;
        state.w103 = state.w138 ^ state.w15;
        state.w92 = state.w24 & state.w92;
        state.w93 = state.w24 & ~state.w93;
        state.w93 = state.w90 ^ state.w93;
        state.w106 = state.w93 ^ state.w106;
        state.w19 = state.w106 ^ state.w19;
        state.w151 = state.w24 & ~state.w151;
        state.w151 = state.w150 ^ state.w151;
        state.w13 = state.w151 ^ state.w13;
        state.w37 = state.w13 ^ state.w37;
        state.w13 = state.w29 ^ state.w37;
        // Several of these results coincide. w151, w90 and w125 all hold w21 OR w37. w143 is w37
        // AND NOT (w37 AND NOT w29), which is w37 AND w29, like w106. w1 is w37 OR (w29 AND NOT
        // w37), which is w29 OR w37, like w27. Example with w37=1100 and w29=1010: w78=0100,
        // w143=1000, w64=0010 and w1=1110.
        state.w151 = state.w21 | state.w37;
        state.w150 = state.w37 & ~state.w21;
        state.w106 = state.w29 & state.w37;
        state.w93 = state.w53 & state.w106;
        state.w90 = state.w21 | state.w37;
        state.w78 = state.w37 & ~state.w29;
        state.w143 = state.w37 & ~state.w78;
        state.w80 = state.w53 & state.w37;
        state.w125 = state.w21 | state.w37;
        state.w27 = state.w29 | state.w37;
        state.w64 = state.w29 & ~state.w37;
        state.w1 = state.w37 | state.w64;
        state.w85 = state.w3 & ~state.w85;
        state.w85 = state.w85 & state.w154;
        state.w85 = state.w79 ^ state.w85;
        state.w85 = state.w129 | state.w85;
        state.w85 = state.w82 ^ state.w85;
        // w44 is rewritten here. Its incoming value was read only at the start of the method, in
        // the OR-then-XOR that produced w6.
        state.w44 = state.w85 ^ state.w44;
        state.w117 = state.w44 & ~state.w117;
        state.w117 = state.w94 ^ state.w117;
        state.w117 = state.w117 ^ state.w3;
        // w94 first holds w117 OR w11. In that form it is read by w85, w82, w79, w59, w160 and
        // w130 before it becomes w11 AND NOT w117.
        state.w94 = state.w117 | state.w11;
        state.w85 = state.w161 & ~state.w94;
        state.w82 = state.w94 & ~state.w134;
        state.w79 = state.w94 ^ state.w161;
        state.w79 = state.w79 & state.w134;
        state.w59 = state.w161 & state.w94;
        state.w59 = state.w134 & ~state.w59;
        state.w59 = state.w161 ^ state.w59;
        state.w160 = state.w94 & ~state.w11;
        state.w91 = state.w161 & ~state.w160;
        state.w91 = state.w117 ^ state.w91;
        state.w91 = state.w91 & state.w134;
        state.w99 = state.w161 & ~state.w160;
        state.w85 = state.w160 ^ state.w85;
        state.w85 = state.w134 & ~state.w85;
        state.w160 = state.w161 & ~state.w94;
        state.w130 = state.w161 & state.w117;
        state.w130 = state.w94 ^ state.w130;
        state.w94 = state.w11 & ~state.w117;
        state.w49 = state.w161 & ~state.w117;
        state.w49 = state.w11 ^ state.w49;
        state.w49 = state.w134 & ~state.w49;
        state.w142 = state.w117 & state.w134;
        // w153 holds w117 AND w11 and is read below by w107, w159, w160 and w99.
        state.w153 = state.w117 & state.w11;
        state.w107 = state.w161 & state.w153;
        state.w107 = state.w134 & ~state.w107;
        state.w159 = state.w11 & ~state.w153;
        state.w76 = state.w134 & ~state.w159;
        state.w76 = state.w130 ^ state.w76;
        state.w76 = state.w112 & ~state.w76;
        state.w160 = state.w159 ^ state.w160;
        state.w160 = state.w134 | state.w160;
        state.w160 = state.w161 ^ state.w160;
        state.w76 = state.w160 ^ state.w76;
        state.w160 = state.w153 ^ state.w161;
        state.w159 = state.w160 & state.w134;
        state.w159 = state.w11 ^ state.w159;
        state.w159 = state.w112 & state.w159;
        state.w82 = state.w160 ^ state.w82;
        state.w99 = state.w153 ^ state.w99;
        state.w163 = state.w99 ^ state.w163;
        state.w99 = state.w161 & ~state.w117;
        state.w79 = state.w99 ^ state.w79;
        state.w79 = state.w112 & ~state.w79;
        state.w79 = state.w59 ^ state.w79;
        state.w59 = state.w161 & state.w117;
        state.w59 = state.w59 & state.w134;
        state.w159 = state.w59 ^ state.w159;
        state.w59 = state.w112 & ~state.w59;
        state.w99 = state.w117 & ~state.w11;
        state.w49 = state.w99 ^ state.w49;
        state.w49 = state.w112 & state.w49;
        state.w49 = state.w163 ^ state.w49;
        state.w99 = state.w161 & state.w99;
        state.w99 = state.w153 ^ state.w99;
        state.w163 = state.w134 | state.w99;
        state.w163 = state.w112 & ~state.w163;
        state.w163 = state.w82 ^ state.w163;
        state.w142 = state.w99 ^ state.w142;
        state.w142 = state.w112 & ~state.w142;
        // w99 ends as w117 XOR w11 and is read by w77 and w107. After its own AND-NOT with w161
        // and XOR with w94, it also feeds w85.
        state.w99 = state.w117 ^ state.w11;
        state.w77 = state.w99 ^ state.w77;
        state.w107 = state.w77 ^ state.w107;
        state.w59 = state.w107 ^ state.w59;
        state.w107 = state.w161 & state.w99;
        state.w107 = state.w153 ^ state.w107;
        state.w91 = state.w107 ^ state.w91;
        // This XOR is the only place in the block where w112 is not ANDed with a term or its
        // complement.
        state.w91 = state.w112 ^ state.w91;
        state.w99 = state.w161 & ~state.w99;
        state.w99 = state.w94 ^ state.w99;
        state.w85 = state.w99 ^ state.w85;
        state.w142 = state.w85 ^ state.w142;
        state.w100 = state.w100 & state.w44;
        state.w100 = state.w114 ^ state.w100;
        // w5 is set here and, with w33 and w51, feeds the block of two- and three-input
        // combinations that follows.
        state.w5 = state.w100 ^ state.w5;
        state.w100 = state.w5 & ~state.w33;
        state.w114 = state.w33 | state.w5;
        state.w85 = state.w5 ^ state.w51;
        // w99 and w94 both start as w33 OR w85, where w85 is w5 XOR w51. w94 then XORs w85 back
        // out, leaving w33 AND NOT w85: w33=1100 and w85=1010 give 1110 and then 0100.
        state.w99 = state.w33 | state.w85;
        state.w94 = state.w33 | state.w85;
        state.w94 = state.w85 ^ state.w94;
        state.w107 = state.w85 ^ state.w33;
        state.w100 = state.w85 ^ state.w100;
        // w85 switches to w51 AND NOT w5. w130 below computes the same bits as w51 AND NOT (w5 AND
        // w51), and the two are then used in different chains.
        state.w85 = state.w51 & ~state.w5;
        state.w153 = state.w85 & ~state.w33;
        state.w153 = state.w85 ^ state.w153;
        state.w77 = state.w5 & ~state.w51;
        state.w82 = state.w77 & ~state.w33;
        state.w160 = state.w5 & state.w51;
        state.w130 = state.w51 & ~state.w160;
        state.w145 = state.w33 | state.w130;
        state.w145 = state.w160 ^ state.w145;
        state.w156 = state.w33 | state.w130;
        state.w156 = state.w130 ^ state.w156;
        state.w58 = state.w33 | state.w130;
        state.w58 = state.w5 ^ state.w58;
        state.w101 = state.w160 ^ state.w33;
        state.w167 = state.w160 & ~state.w33;
        // w162 is rewritten as w51 OR w5 after its last read in the w38 block. The next lines form
        // its OR, AND-NOT and XOR with w33.
        state.w162 = state.w51 | state.w5;
        state.w28 = state.w162 & ~state.w33;
        state.w28 = state.w130 ^ state.w28;
        state.w130 = state.w33 | state.w162;
        state.w130 = state.w162 ^ state.w130;
        state.w72 = state.w162 & ~state.w33;
        state.w72 = state.w160 ^ state.w72;
        state.w169 = state.w162 ^ state.w169;
        state.w158 = state.w162 & ~state.w51;
        state.w123 = state.w33 | state.w158;
        state.w123 = state.w51 ^ state.w123;
        state.w158 = state.w33 | state.w158;
        state.w158 = state.w77 ^ state.w158;
        state.w99 = state.w162 ^ state.w99;
        state.w77 = state.w5 & ~state.w33;
        state.w77 = state.w162 ^ state.w77;
        state.w162 = state.w5 & ~state.w33;
        state.w162 = state.w85 ^ state.w162;
        state.w157 = state.w44 & state.w157;
        state.w157 = state.w148 ^ state.w157;
        // w23 takes its last value in this method here. All its earlier reads saw the value set
        // when w152 was folded in near the start.
        state.w23 = state.w157 ^ state.w23;
        state.w81 = state.w44 & ~state.w81;
        state.w81 = state.w88 ^ state.w81;
        // w115 is rewritten here, and the early AND with w96 used its incoming value. In the next
        // lines w88, which is w115 AND NOT (w115 AND NOT w134), equals w157, which is w115 AND
        // w134. Likewise w85, which is (w134 AND NOT w115) OR w115, equals w70, which is w134 OR
        // w115.
        state.w115 = state.w81 ^ state.w115;
        state.w81 = state.w115 & ~state.w134;
        state.w88 = state.w115 & ~state.w81;
        state.w157 = state.w115 & state.w134;
        state.w148 = state.w134 & ~state.w115;
        state.w85 = state.w148 | state.w115;
        state.w70 = state.w134 | state.w115;
        state.w139 = state.w89 & state.w115;
        // w96 is rewritten only now. Every earlier read, including the XOR into w112, used its
        // incoming value. This new chain ends in w0.
        state.w96 = state.w3 & ~state.w96;
        state.w96 = state.w133 ^ state.w96;
        state.w96 = state.w41 & ~state.w96;
        state.w96 = state.w98 ^ state.w96;
        state.w96 = state.w57 & state.w96;
        state.w96 = state.w68 ^ state.w96;
        // w0 is set here and drives the remaining lines together with w32, w16, w8, w24 and w62.
        state.w0 = state.w96 ^ state.w0;
        state.w71 = state.w0 | state.w71;
        state.w71 = state.w67 ^ state.w71;
        state.w66 = state.w0 | state.w66;
        state.w66 = state.w147 ^ state.w66;
        state.w128 = state.w128 & ~state.w0;
        state.w128 = state.w152 ^ state.w128;
        // w62 is read only as a mask in these final lines, and this method never writes it.
        state.w128 = state.w128 & state.w62;
        state.w43 = state.w0 | state.w43;
        state.w43 = state.w165 ^ state.w43;
        state.w128 = state.w43 ^ state.w128;
        // w121 takes the combined w43 and w128 terms. w43 and w128 are then reused for the w32/w16
        // combinations.
        state.w121 = state.w128 ^ state.w121;
        // w43 becomes w0 XOR (w16 AND (w32 OR w0)), because w32 OR (w0 AND NOT w32) is w32 OR w0.
        // With w0=1100, w32=1010 and w16=0110: w128 is 0100, the OR 1110, the AND 0110, and w43
        // 1010.
        state.w128 = state.w0 & ~state.w32;
        state.w43 = state.w32 | state.w128;
        state.w43 = state.w16 & state.w43;
        state.w43 = state.w0 ^ state.w43;
        state.w102 = state.w43 ^ state.w102;
        state.w102 = state.w24 & state.w102;
        // w165 and the first w147 both take w16 AND w128. w147 then XORs w128 back in, leaving
        // w128 AND NOT w16.
        state.w165 = state.w16 & state.w128;
        state.w152 = state.w8 & ~state.w128;
        state.w147 = state.w16 & state.w128;
        state.w147 = state.w128 ^ state.w147;
        state.w118 = state.w118 & ~state.w0;
        state.w118 = state.w164 ^ state.w118;
        state.w118 = state.w62 & ~state.w118;
        // w164 holds w0 OR w32 for two uses before it is XORed with w16 in place: w128 becomes w16
        // AND NOT it, and w144 takes it in an XOR.
        state.w164 = state.w0 | state.w32;
        state.w128 = state.w16 & ~state.w164;
        state.w166 = state.w128 ^ state.w166;
        state.w92 = state.w166 ^ state.w92;
        state.w92 = state.w62 & ~state.w92;
        state.w144 = state.w164 ^ state.w144;
        state.w144 = state.w8 & ~state.w144;
        state.w164 = state.w164 ^ state.w16;
        state.w164 = state.w8 & ~state.w164;
        // w32 AND NOT (w32 AND NOT w0) is w32 AND w0, so w67 holds their AND while w166 holds w32
        // AND NOT w0. w96 reads w166 before it is XORed with w16 in place.
        state.w166 = state.w32 & ~state.w0;
        state.w67 = state.w32 & ~state.w166;
        state.w86 = state.w67 ^ state.w86;
        state.w96 = state.w16 & state.w166;
        state.w166 = state.w166 ^ state.w16;
        // w68 becomes w24 AND NOT (w166 AND NOT w8), so it keeps w24 only where that masked term
        // is 0. w152 reads the XORed w166 before w166 itself is narrowed by NOT w8 in place.
        state.w68 = state.w166 & ~state.w8;
        state.w68 = state.w24 & ~state.w68;
        state.w152 = state.w166 ^ state.w152;
        state.w166 = state.w166 & ~state.w8;
        state.w166 = state.w128 ^ state.w166;
        state.w166 = state.w24 & state.w166;
        // (w16 AND w0) XOR w0 is w0 AND NOT w16: w0=1100 and w16=0110 give 0100 and then 1000.
        state.w57 = state.w16 & state.w0;
        state.w57 = state.w0 ^ state.w57;
        // w133 ends as ((w0 XOR w32 XOR w16) AND w8) XOR w43, where w43 is the value formed just
        // after w128 was set from w0 and w32.
        state.w98 = state.w0 ^ state.w32;
        state.w133 = state.w98 ^ state.w16;
        state.w133 = state.w133 & state.w8;
        state.w133 = state.w43 ^ state.w133;
    }
}
