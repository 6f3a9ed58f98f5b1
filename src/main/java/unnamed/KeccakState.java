/*
 * Holds three separate groups of long fields as one shared scratch state: 175 letter-named words,
 * lane01 to lane182, and w0 to w171. The fields are package-private and the class is final, so
 * only code in this package reads or writes them. Nothing here resets them, so their values stay
 * between passes over the same instance. Two classes share the w group, and one of them sees
 * whatever the other left there.
 */
package unnamed;

/**
 * The 64-bit words that the round classes read and write in place. Every word starts at 0.
 */
final class KeccakState {
    // words of BitslicePermutation
    long A, B, C, D, E, F, G, H, I, J, K, L;
    /**
     * The letter names skip M, Q and S, so a word's place can't be worked out from its letter
     * alone. Each line holds 12 words except the last.
     */
    long N, O, P, R, T, U, V, W, X, Y, a, b;
    long c, d, e, f, g, h, i, j, k, l, m, n;
    long o, p, q, r, s, t, u, v, w, x, y, z;
    long aA, aB, aC, aD, aE, aF, aG, aH, aI, aJ, aK, aL;
    long aM, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX;
    long aY, aZ, aa, ab, ac, ad, ae, af, ag, ah, ai, aj;
    long ak, al, am, an, ao, ap, aq, ar, as, at, au, av;
    long aw, ax, ay, az, bA, bB, bC, bD, bE, bF, bG, bH;
    long bI, bJ, bK, bL, bM, bN, bO, bP, bQ, bR, bS, bT;
    long bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd, be, bf;
    long bg, bh, bi, bj, bk, bl, bm, bn, bo, bp, bq, br;
    long bs, bt, bu, bv, bw, bx, by, bz, ca, cb, cc, cd;
    long ce, cf, cg, ch, ci, cj, ck, cl, cm, cn, co, cp;
    /**
     * These seven bring the letter group to 14 × 12 + 7 = 175 words.
     */
    long cq, cr, cs, ct, cu, cv, cw;
    // words of PermutationRound
    long lane01, lane02, lane03, lane04, lane05, lane06, lane07, lane08, lane09, lane10, lane11, lane12;
    /**
     * The lane names are padded to two digits up to lane99 and continue unpadded from lane100,
     * giving 182 words in all.
     */
    long lane13, lane14, lane15, lane16, lane17, lane18, lane19, lane20, lane21, lane22, lane23, lane24;
    long lane25, lane26, lane27, lane28, lane29, lane30, lane31, lane32, lane33, lane34, lane35, lane36;
    long lane37, lane38, lane39, lane40, lane41, lane42, lane43, lane44, lane45, lane46, lane47, lane48;
    long lane49, lane50, lane51, lane52, lane53, lane54, lane55, lane56, lane57, lane58, lane59, lane60;
    long lane61, lane62, lane63, lane64, lane65, lane66, lane67, lane68, lane69, lane70, lane71, lane72;
    long lane73, lane74, lane75, lane76, lane77, lane78, lane79, lane80, lane81, lane82, lane83, lane84;
    long lane85, lane86, lane87, lane88, lane89, lane90, lane91, lane92, lane93, lane94, lane95, lane96;
    long lane97, lane98, lane99, lane100, lane101, lane102, lane103, lane104, lane105, lane106, lane107, lane108;
    long lane109, lane110, lane111, lane112, lane113, lane114, lane115, lane116, lane117, lane118, lane119, lane120;
    long lane121, lane122, lane123, lane124, lane125, lane126, lane127, lane128, lane129, lane130, lane131, lane132;
    long lane133, lane134, lane135, lane136, lane137, lane138, lane139, lane140, lane141, lane142, lane143, lane144;
    long lane145, lane146, lane147, lane148, lane149, lane150, lane151, lane152, lane153, lane154, lane155, lane156;
    long lane157, lane158, lane159, lane160, lane161, lane162, lane163, lane164, lane165, lane166, lane167, lane168;
    long lane169, lane170, lane171, lane172, lane173, lane174, lane175, lane176, lane177, lane178, lane179, lane180;
    long lane181, lane182;
    // words of BitsliceRound and KeccakRound
    long w0, w1, w2, w3, w4, w5, w6, w7, w8, w9, w10, w11;
    long w12, w13, w14, w15, w16, w17, w18, w19, w20, w21, w22, w23;
    long w24, w25, w26, w27, w28, w29, w30, w31, w32, w33, w34, w35;
    long w36, w37, w38, w39, w40, w41, w42, w43, w44, w45, w46, w47;
    long w48, w49, w50, w51, w52, w53, w54, w55, w56, w57, w58, w59;
    long w60, w61, w62, w63, w64, w65, w66, w67, w68, w69, w70, w71;
    long w72, w73, w74, w75, w76, w77, w78, w79, w80, w81, w82, w83;
    long w84, w85, w86, w87, w88, w89, w90, w91, w92, w93, w94, w95;
    long w96, w97, w98, w99, w100, w101, w102, w103, w104, w105, w106, w107;
    long w108, w109, w110, w111, w112, w113, w114, w115, w116, w117, w118, w119;
    long w120, w121, w122, w123, w124, w125, w126, w127, w128, w129, w130, w131;
    long w132, w133, w134, w135, w136, w137, w138, w139, w140, w141, w142, w143;
    long w144, w145, w146, w147, w148, w149, w150, w151, w152, w153, w154, w155;
    long w156, w157, w158, w159, w160, w161, w162, w163, w164, w165, w166, w167;
    /**
     * w171 ends this group, giving 172 words: 12 per line over 14 lines, plus these four.
     */
    long w168, w169, w170, w171;
}
