/*
 * Applies a fixed network of bitwise AND, OR, XOR and AND-NOT steps to the fields of a
 * KeccakState, rewriting them in place. The constructor keeps a reference to the caller's state.
 * Each permute call reads the fields' current values and leaves the new ones there, so the caller
 * sees the result directly and repeated calls compound. Only bitwise operators appear, with no
 * shifts, so bit k of any result depends only on bit k of its operands and each bit position is
 * processed as an independent lane. Fields double as scratch storage, which makes the order of the
 * steps part of the computation.
 */
package unnamed;

/**
 * A bit slice implementation of the permutation, updating the fields of the
 * shared state in place.
 */
final class BitslicePermutation implements ByteTransform {

    // state whose fields are transformed in place
    private KeccakState state;

    /**
     * Construct a bit slice permutation given the state
     * @param state the state to transform on
     */
    BitslicePermutation(KeccakState state) {
        // Keeps the reference itself, not a copy, so permute mutates the object the caller passed
        // and any other holder of it sees the change. A null state is not rejected here; it would
        // surface as a NullPointerException at the first field access inside permute.
        this.state = state;
    }

    /**
     * NOTE: the input and output parameters are not used; all work is done on the state's fields.
     * @param input input
     * @param output output
     */
    @Override
    public final void permute(byte[] input, byte[] output) {
        // The opening steps fold bD, aS, aU, ci and aq into ck, which is then XOR-ed into aG. ck's
        // intermediate value is consumed by that aG update before ck is reassigned from D and bU,
        // so moving the reassignment earlier would change aG and everything derived from it.
        state.ck = state.bD ^ state.ck;
        // AND-NOT keeps the bits of ak where ck is zero: with ak = 0b1100 and ck = 0b1010 the
        // result is 0b0100.
        state.ck = state.ak & ~state.ck;
        // aU is read here with the value it had on entry; it is rewritten only in the later run
        // that starts from aU & ~i, so these two uses must stay in this order.
        state.aS = state.aU ^ state.aS;
        state.ci = state.aS ^ state.ci;
        state.aq = state.ci ^ state.aq;
        state.ck = state.aq ^ state.ck;
        state.aG = state.ck ^ state.aG;
        state.bU = state.aG ^ state.bU;
        state.ck = state.D | state.bU;
        state.aq = state.L ^ state.aG;
        state.bV = state.aq ^ state.bV;
        state.bV = state.bV & ~state.D;
        // Together with the following XOR this computes v & ~aq, the bits of v not set in aq: v =
        // 0b0110 and aq = 0b0011 give OR 0b0111, then XOR 0b0100.
        state.ci = state.v | state.aq;
        state.ci = state.aq ^ state.ci;
        state.ci = state.D | state.ci;
        // aS becomes L & ~aG, so OR-ing aG back in the next step yields L | aG; that value is then
        // cleared wherever v is set and XOR-ed with aG to form bD.
        state.aS = state.L & ~state.aG;
        state.bD = state.aS | state.aG;
        state.bD = state.bD & ~state.v;
        state.bD = state.aG ^ state.bD;
        state.bv = state.aS ^ state.bv;
        state.ci = state.bv ^ state.ci;
        state.bv = state.v | state.aS;
        state.bv = state.aG ^ state.bv;
        state.bv = state.D & state.bv;
        // bv was consumed into ci before being reassigned above, and R is consumed into aq, bv and
        // bV below before its own reassignment from L | aG; reordering these would mix old and new
        // values.
        state.R = state.aS & ~state.v;
        state.R = state.aq ^ state.R;
        state.aq = state.D | state.R;
        state.bv = state.R ^ state.bv;
        state.bV = state.R ^ state.bV;
        state.bV = state.f & ~state.bV;
        state.bV = state.ci ^ state.bV;
        // ci and bV split bV by br: the AND keeps the bits also set in br, and the OR adds br's
        // bits. ci must be taken first because bV is overwritten by the very next step.
        state.ci = state.br & state.bV;
        state.bV = state.br | state.bV;
        state.R = state.L | state.aG;
        state.d = state.D | state.R;
        state.d = state.bU ^ state.d;
        state.d = state.f & ~state.d;
        state.d = state.bv ^ state.d;
        state.bv = state.R ^ state.v;
        state.aq = state.bv ^ state.aq;
        // aM is read with its entry value before this run rewrites it; the result is then masked
        // by D, combined with R and f, and XOR-ed into ci and bV.
        state.aM = state.R ^ state.aM;
        state.aM = state.aM & ~state.D;
        state.R = state.aG & ~state.L;
        state.bv = state.R & ~state.v;
        state.bv = state.aS ^ state.bv;
        state.ck = state.bv ^ state.ck;
        state.ck = state.f & state.ck;
        state.R = state.aG & ~state.R;
        state.R = state.v | state.R;
        state.aM = state.R ^ state.aM;
        state.aM = state.f & state.aM;
        state.aM = state.aq ^ state.aM;
        state.ci = state.aM ^ state.ci;
        state.ci = state.ak ^ state.ci;
        state.bV = state.aM ^ state.bV;
        // be is XOR-ed with the computed term instead of being replaced, so its result depends on
        // both the term and be's value on entry. Many later runs end the same way, folding a term
        // into a field such as bT, I, K, o, F, Y, e or E.
        state.be = state.bV ^ state.be;
        state.bV = state.v | state.aG;
        state.bV = state.aG ^ state.bV;
        state.bV = state.D | state.bV;
        state.bV = state.bD ^ state.bV;
        state.ck = state.bV ^ state.ck;
        // bV and ck both combine br with ck, one by AND and one by OR, and each is then XOR-ed
        // with d. bV must read ck before ck is replaced by br | ck a few steps later.
        state.bV = state.br & state.ck;
        state.bV = state.d ^ state.bV;
        state.bT = state.bV ^ state.bT;
        state.ck = state.br | state.ck;
        state.ck = state.d ^ state.ck;
        state.I = state.ck ^ state.I;
        // A new run begins from aU & ~i; i, G and a are among the inputs that feed the new values
        // of P, K, bb, o and ay.
        state.aU = state.aU & ~state.i;
        state.aU = state.by ^ state.aU;
        // by's old value was consumed into aU by the previous step. by is then reused for a & G,
        // which feeds cj, aU and af below and is finally masked by i and XOR-ed into bO.
        state.by = state.a & state.G;
        state.cj = state.by ^ state.cj;
        state.bO = state.cj ^ state.bO;
        state.bO = state.y & state.bO;
        state.bO = state.aU ^ state.bO;
        // This AND with ak comes after bO absorbs cj, y and aU, and before by is XOR-ed into bO,
        // so the mask applies only to the part built so far.
        state.bO = state.bO & state.ak;
        state.aU = state.i & ~state.by;
        state.aU = state.af ^ state.aU;
        state.af = state.i & state.by;
        state.af = state.aI ^ state.af;
        state.af = state.y & ~state.af;
        state.af = state.aU ^ state.af;
        state.aO = state.af ^ state.aO;
        // P takes the new aO. The next four groups each combine P with the entry value of a field
        // by AND or AND-NOT, then XOR in another field, producing the new K, bb, o and ay.
        state.P = state.aO ^ state.P;
        state.X = state.P & ~state.X;
        state.X = state.aN ^ state.X;
        state.K = state.X ^ state.K;
        state.aB = state.P & state.aB;
        state.aB = state.ch ^ state.aB;
        state.bb = state.aB ^ state.bb;
        state.cd = state.P & ~state.cd;
        state.cd = state.ah ^ state.cd;
        state.o = state.cd ^ state.o;
        state.ay = state.P & ~state.ay;
        state.ay = state.bM ^ state.ay;
        // The operand order here is reversed relative to the other folds, which makes no
        // difference because XOR is commutative; ay keeps this value and is later combined with
        // aI, cd and several other terms.
        state.ay = state.ay ^ state.a;
        state.by = state.i & ~state.by;
        state.by = state.bR ^ state.by;
        state.by = state.y & ~state.by;
        state.by = state.bW ^ state.by;
        state.bO = state.by ^ state.bO;
        // F is updated here, so every later step that reads F, starting with N ^ F, sees the new
        // value.
        state.F = state.bO ^ state.F;
        state.bO = state.N ^ state.F;
        // With bO = N ^ F, the next steps build bW = V & ~bO, bR = bO & ~V and bM = V | bO. For V
        // = 0b1100 and bO = 0b1010, V & bO = 0b1000 XOR bO gives bR = 0b0010, and V & ~bO = 0b0100
        // XOR bO gives bM = 0b1110.
        state.bW = state.V & ~state.bO;
        state.bR = state.V & state.bO;
        state.bR = state.bO ^ state.bR;
        state.bM = state.V & ~state.bO;
        state.bM = state.bO ^ state.bM;
        // bO is overwritten here, after bW, bR and bM have all read it.
        state.bO = state.ad & ~state.bM;
        state.bM = state.ad ^ state.bM;
        state.cd = state.F & ~state.N;
        state.bm = state.cd ^ state.bm;
        state.ah = state.ad & ~state.bm;
        state.aB = state.F & ~state.cd;
        state.ch = state.V & ~state.aB;
        state.ch = state.F ^ state.ch;
        state.aB = state.V & ~state.aB;
        // X, aN and aO all start from the same V & ~F and then diverge as different terms are
        // combined into each.
        state.X = state.V & ~state.F;
        state.aN = state.V & ~state.F;
        state.aN = state.N ^ state.aN;
        state.aN = state.ad | state.aN;
        state.aO = state.V & ~state.F;
        state.af = state.N & state.F;
        state.aU = state.af & ~state.ad;
        state.aU = state.bW ^ state.aU;
        state.aU = state.al | state.aU;
        state.X = state.af ^ state.X;
        state.aI = state.X & ~state.ad;
        state.aI = state.bm ^ state.aI;
        state.aI = state.aI & ~state.al;
        // X is masked by ad only after aI has read X & ~ad, so aI and X take complementary halves
        // of the same value with respect to ad.
        state.X = state.X & state.ad;
        state.X = state.ar ^ state.X;
        state.X = state.X & ~state.al;
        state.X = state.ah ^ state.X;
        state.X = state.aL & state.X;
        state.ah = state.V & state.af;
        state.ah = state.N ^ state.ah;
        // ar and ah both receive ah & ad, ar first because ah is overwritten with the same
        // expression next; the two then diverge through different XOR terms.
        state.ar = state.ah & state.ad;
        state.ah = state.ah & state.ad;
        state.af = state.V & state.af;
        state.bm = state.N & ~state.F;
        state.cj = state.ad & ~state.bm;
        state.cj = state.bR ^ state.cj;
        state.aU = state.cj ^ state.aU;
        state.cj = state.V & ~state.bm;
        state.cj = state.cd ^ state.cj;
        state.bO = state.cj ^ state.bO;
        state.bg = state.bO ^ state.bg;
        state.X = state.bg ^ state.X;
        // ae absorbs X after it has collected bg and the aL-masked term; X is then free and is
        // reused for F | N.
        state.ae = state.X ^ state.ae;
        state.bm = state.V & state.bm;
        state.X = state.F | state.N;
        state.aB = state.X ^ state.aB;
        state.aN = state.aB ^ state.aN;
        state.aN = state.al | state.aN;
        state.aN = state.bM ^ state.aN;
        state.ar = state.aB ^ state.ar;
        // With X = F | N, this is V with the bits of F and N cleared; the result is then masked by
        // ad and XOR-ed with bm.
        state.aB = state.V & ~state.X;
        state.aB = state.aB & state.ad;
        state.aB = state.bm ^ state.aB;
        state.aI = state.aB ^ state.aI;
        state.aI = state.aL & ~state.aI;
        state.aI = state.aU ^ state.aI;
        // aI ends by folding in i; the result immediately forms aU = aI & ~ay and is later
        // combined with cd, y and bZ.
        state.aI = state.i ^ state.aI;
        state.aU = state.aI & ~state.ay;
        state.ba = state.X ^ state.ba;
        state.ah = state.ba ^ state.ah;
        state.ba = state.V & ~state.X;
        state.ba = state.cd ^ state.ba;
        state.af = state.X ^ state.af;
        state.af = state.ad & ~state.af;
        state.af = state.bW ^ state.af;
        // After aO absorbs X, both X and aO take ad & ~aO. The X branch collects ch, al, af and aL
        // and ends in bu, while the aO branch collects ba, al, ah, aL and aN and ends in k.
        state.aO = state.X ^ state.aO;
        state.X = state.ad & ~state.aO;
        state.X = state.ch ^ state.X;
        state.X = state.al | state.X;
        state.X = state.af ^ state.X;
        state.X = state.aL & state.X;
        state.aO = state.ad & ~state.aO;
        state.aO = state.ba ^ state.aO;
        state.aO = state.aO & ~state.al;
        state.aO = state.ah ^ state.aO;
        state.aO = state.aL & ~state.aO;
        state.aO = state.aN ^ state.aO;
        // k folds in the finished aO, after which aO is rebuilt from ad & F for the bu branch.
        state.k = state.aO ^ state.k;
        state.aO = state.ad & state.F;
        state.aO = state.bR ^ state.aO;
        state.aO = state.al | state.aO;
        state.aO = state.ar ^ state.aO;
        state.X = state.aO ^ state.X;
        state.bu = state.X ^ state.bu;
        // This run mixes a into J and then forms aj. Nearly every step until Y is updated masks or
        // combines something with aj, so aj must be complete before them.
        state.J = state.a | state.J;
        state.J = state.aa ^ state.J;
        state.bo = state.J ^ state.bo;
        state.aj = state.bo ^ state.aj;
        // (aj | h) XOR h reduces to aj & ~h: aj = 0b0110 and h = 0b0011 give 0b0111, then 0b0100.
        state.bo = state.aj | state.h;
        state.bo = state.h ^ state.bo;
        state.bo = state.p & state.bo;
        state.bo = state.aj ^ state.bo;
        // Within this run am & ~aj is computed three times, for J here, for ar, and for J again
        // later, because J and ar are overwritten in between.
        state.J = state.am & ~state.aj;
        state.J = state.n ^ state.J;
        state.aa = state.D & ~state.aj;
        state.aa = state.am ^ state.aa;
        state.X = state.ab & state.aa;
        state.aO = state.ab & ~state.aa;
        state.ar = state.am & ~state.aj;
        state.ar = state.ar & ~state.ab;
        state.ar = state.h & ~state.ar;
        state.bR = state.N & ~state.aj;
        state.bR = state.bR & ~state.F;
        state.aN = state.aj | state.bI;
        state.aN = state.bw ^ state.aN;
        state.ah = state.an & ~state.aj;
        state.ah = state.bH ^ state.ah;
        state.ah = state.p & ~state.ah;
        state.ba = state.n & ~state.aj;
        state.ba = state.L ^ state.ba;
        state.ba = state.ab & ~state.ba;
        state.ba = state.J ^ state.ba;
        state.ba = state.h & state.ba;
        state.J = state.aj | state.L;
        state.J = state.b ^ state.J;
        state.X = state.J ^ state.X;
        state.J = state.am & ~state.aj;
        state.J = state.L ^ state.J;
        state.J = state.ab & ~state.J;
        state.af = state.N & ~state.aj;
        state.af = state.an ^ state.af;
        state.af = state.af & state.p;
        state.af = state.bL ^ state.af;
        state.an = state.aj | state.bw;
        state.an = state.h ^ state.an;
        state.ch = state.p | state.an;
        state.ch = state.bL ^ state.ch;
        state.ch = state.ch & ~state.F;
        state.an = state.an & ~state.p;
        // bI is read here with its entry value; its only earlier use in this call was inside aj |
        // bI, which does not change it.
        state.bI = state.bI & ~state.aj;
        state.bI = state.N ^ state.bI;
        state.bI = state.p & ~state.bI;
        state.bI = state.aN ^ state.bI;
        state.bI = state.F | state.bI;
        state.aN = state.aj | state.bN;
        state.aN = state.am ^ state.aN;
        state.bW = state.L ^ state.aj;
        state.W = state.aj | state.W;
        state.W = state.h ^ state.W;
        state.bN = state.aj | state.bN;
        state.bN = state.n ^ state.bN;
        state.aO = state.bN ^ state.aO;
        state.bN = state.bL & ~state.aj;
        state.bN = state.bL ^ state.bN;
        state.bN = state.bN & ~state.p;
        state.bN = state.F | state.bN;
        state.cd = state.D & ~state.aj;
        state.cd = state.B ^ state.cd;
        state.cd = state.ab & ~state.cd;
        // B was read just above with its entry value, and is only now replaced by D ^ aj and
        // folded into aC.
        state.B = state.D ^ state.aj;
        state.aC = state.B ^ state.aC;
        state.ba = state.aC ^ state.ba;
        state.bL = state.aj | state.bL;
        state.bL = state.av ^ state.bL;
        state.bL = state.F | state.bL;
        state.bL = state.W ^ state.bL;
        state.bL = state.x | state.bL;
        state.bc = state.bc & ~state.aj;
        state.bc = state.L ^ state.bc;
        state.bc = state.ab & ~state.bc;
        state.bc = state.bW ^ state.bc;
        state.bH = state.bH ^ state.aj;
        state.ah = state.bH ^ state.ah;
        state.bI = state.ah ^ state.bI;
        state.bL = state.bI ^ state.bL;
        // Y absorbs the finished term. The next three steps give bL, bI and ah the same value Y |
        // I, and each then diverges through its own later XOR.
        state.Y = state.bL ^ state.Y;
        state.bL = state.Y | state.I;
        state.bI = state.Y | state.I;
        state.ah = state.Y | state.I;
        state.bH = state.I & ~state.Y;
        // ab & aA is computed twice into bW, once per branch, because bW is overwritten in
        // between; aA itself is replaced only afterwards by aA | ab.
        state.aA = state.aA ^ state.aj;
        state.bW = state.ab & state.aA;
        state.bW = state.aN ^ state.bW;
        state.aN = state.h & ~state.bW;
        state.aN = state.bW ^ state.aN;
        state.aN = state.aN & ~state.T;
        state.bW = state.ab & state.aA;
        state.bW = state.B ^ state.bW;
        state.bW = state.h & state.bW;
        state.bW = state.bc ^ state.bW;
        state.aN = state.bW ^ state.aN;
        // c receives this branch. T masked the aN part just before, so bits set in T drop out of
        // that part only.
        state.c = state.aN ^ state.c;
        state.aA = state.aA | state.ab;
        state.aA = state.h & ~state.aA;
        state.aN = state.aj | state.bw;
        state.aN = state.aN & ~state.F;
        state.aN = state.bo ^ state.aN;
        state.aN = state.aN & ~state.x;
        state.bo = state.aj | state.am;
        state.bo = state.D ^ state.bo;
        state.J = state.bo ^ state.J;
        state.ar = state.J ^ state.ar;
        state.aP = state.bo ^ state.aP;
        state.aP = state.h & ~state.aP;
        state.aP = state.aO ^ state.aP;
        state.aO = state.aj | state.bw;
        state.aO = state.bw ^ state.aO;
        state.bR = state.aO ^ state.bR;
        state.bR = state.bR | state.x;
        state.aO = state.aj | state.D;
        state.aO = state.ab & ~state.aO;
        state.aO = state.n ^ state.aO;
        state.aO = state.h & ~state.aO;
        state.aO = state.L ^ state.aO;
        state.aO = state.aO | state.T;
        state.aO = state.ba ^ state.aO;
        // w absorbs aO after the OR with T. o & ~w then goes to aO, which is read again when aW is
        // formed.
        state.w = state.aO ^ state.w;
        state.aO = state.o & ~state.w;
        state.ba = state.w ^ state.o;
        state.n = state.ab & ~state.aj;
        state.n = state.aa ^ state.n;
        state.aA = state.n ^ state.aA;
        state.aA = state.T | state.aA;
        state.aA = state.ar ^ state.aA;
        // e is updated here, and the steps through cj = e & ~cj tabulate combinations of e, Y and
        // I, such as ar = e & ~I, bM = I | e and cj = I & ~e, with several fields starting equal
        // and diverging as terms are XOR-ed in.
        state.e = state.aA ^ state.e;
        state.aA = state.e & ~state.Y;
        state.ar = state.e & ~state.I;
        // n, aa and bo all start as ar & ~Y; aa later absorbs cj and bo absorbs bM.
        state.n = state.ar & ~state.Y;
        state.aa = state.ar & ~state.Y;
        state.bo = state.ar & ~state.Y;
        state.J = state.Y | state.e;
        state.J = state.e ^ state.J;
        state.bW = state.I ^ state.e;
        state.bc = state.bW & ~state.Y;
        state.aA = state.bW ^ state.aA;
        state.B = state.bW & ~state.Y;
        state.bW = state.Y | state.bW;
        state.bW = state.I ^ state.bW;
        state.ah = state.e ^ state.ah;
        state.av = state.Y | state.e;
        state.av = state.ar ^ state.av;
        state.aC = state.e ^ state.Y;
        state.aB = state.e & ~state.Y;
        state.bm = state.e & ~state.Y;
        state.bM = state.I | state.e;
        state.bH = state.bM ^ state.bH;
        state.bg = state.Y | state.bM;
        state.bg = state.ar ^ state.bg;
        state.bo = state.bM ^ state.bo;
        state.bm = state.bM ^ state.bm;
        // bM is I | e, so bM & ~e equals I & ~e: with I = 0b1010 and e = 0b0110, bM = 0b1110 and
        // the result is 0b1000.
        state.ar = state.bM & ~state.e;
        state.bL = state.ar ^ state.bL;
        state.ar = state.Y | state.bM;
        state.bO = state.Y | state.e;
        state.cj = state.I & ~state.e;
        state.ck = state.cj & ~state.Y;
        state.ck = state.I ^ state.ck;
        state.aB = state.cj ^ state.aB;
        state.d = state.cj & ~state.Y;
        state.d = state.bM ^ state.d;
        state.B = state.cj ^ state.B;
        // cj is replaced by I & e after its I & ~e value was used for ck, aB, d and B; its later
        // reassignment to e & ~cj then gives e & ~I.
        state.cj = state.I & state.e;
        state.bc = state.cj ^ state.bc;
        state.bI = state.cj ^ state.bI;
        state.aa = state.cj ^ state.aa;
        state.bV = state.Y | state.cj;
        state.bV = state.I ^ state.bV;
        state.cj = state.e & ~state.cj;
        state.bD = state.bw & ~state.aj;
        state.bD = state.N ^ state.bD;
        state.bh = state.bD ^ state.bh;
        state.bh = state.bh & ~state.F;
        state.bh = state.af ^ state.bh;
        state.bh = state.x | state.bh;
        state.an = state.bD ^ state.an;
        state.ch = state.an ^ state.ch;
        state.bR = state.ch ^ state.bR;
        // bs absorbs bR, and the new bs then masks e and ae.
        state.bs = state.bR ^ state.bs;
        state.bR = state.e & ~state.bs;
        state.ch = state.ae & ~state.bs;
        state.b = state.b & ~state.aj;
        state.b = state.am ^ state.b;
        state.cd = state.b ^ state.cd;
        state.cd = state.h & state.cd;
        state.cd = state.X ^ state.cd;
        state.cd = state.T | state.cd;
        state.cd = state.aP ^ state.cd;
        // q has not been written yet in this call, so its entry value is used here; q is only
        // rewritten further down, starting from q & a.
        state.cd = state.cd ^ state.q;
        // aP, X and b each combine the finished cd with ay or aI.
        state.aP = state.ay | state.cd;
        state.X = state.cd & ~state.ay;
        state.b = state.aI | state.cd;
        // After the two masks and the XOR with aj, the result is set wherever aj is set, and
        // elsewhere equals bw & ~p.
        state.bw = state.bw & ~state.aj;
        state.bw = state.bw & ~state.p;
        state.bw = state.aj ^ state.bw;
        state.bw = state.F | state.bw;
        state.bw = state.aZ ^ state.bw;
        state.aN = state.bw ^ state.aN;
        state.G = state.aN ^ state.G;
        state.aN = state.N & ~state.aj;
        state.aN = state.h ^ state.aN;
        state.aN = state.aN & ~state.p;
        state.aN = state.W ^ state.aN;
        state.bN = state.aN ^ state.bN;
        state.bh = state.bN ^ state.bh;
        // ac absorbs the finished chain and is then OR-ed with ci into bh.
        state.ac = state.bh ^ state.ac;
        state.bh = state.ac | state.ci;
        // This run builds j from a, r, ak and ao, and j then drives the group that ends in O, E, A
        // and m.
        state.bZ = state.bZ & ~state.a;
        state.bZ = state.r ^ state.bZ;
        state.bZ = state.ak & state.bZ;
        state.bZ = state.ao ^ state.bZ;
        state.j = state.bZ ^ state.j;
        // bS is read here with its entry value; it is reassigned only later, as j & ~bS.
        state.bZ = state.bS ^ state.j;
        state.ao = state.j & ~state.bE;
        state.r = state.aL & state.ao;
        state.ao = state.aL & ~state.ao;
        state.ao = state.cb ^ state.ao;
        state.ao = state.bi & state.ao;
        state.bN = state.j & ~state.bl;
        state.bN = state.bE ^ state.bN;
        state.bN = state.aL & state.bN;
        state.aN = state.j & ~state.bE;
        state.aN = state.bl ^ state.aN;
        state.W = state.aL & state.aN;
        state.W = state.bZ ^ state.W;
        state.ao = state.W ^ state.ao;
        state.W = state.aL | state.aN;
        state.W = state.bi & state.W;
        state.bZ = state.j & state.bE;
        state.bZ = state.aD ^ state.bZ;
        // bw and bZ both receive aL & bZ, bw first because bZ is overwritten with the same
        // expression next; bZ then absorbs am, and bw later absorbs bS.
        state.bw = state.aL & state.bZ;
        state.bZ = state.aL & state.bZ;
        state.aZ = state.j & state.bE;
        state.aZ = state.bl ^ state.aZ;
        state.aZ = state.aL & ~state.aZ;
        state.am = state.j & ~state.bE;
        state.am = state.aD ^ state.am;
        state.bZ = state.am ^ state.bZ;
        state.bZ = state.bi & ~state.bZ;
        state.am = state.j & ~state.bE;
        state.am = state.cb ^ state.am;
        state.am = state.aL & state.am;
        state.am = state.bi & ~state.am;
        state.aD = state.cb ^ state.j;
        state.bN = state.aD ^ state.bN;
        state.aD = state.aD & ~state.aL;
        state.aK = state.j & ~state.aK;
        state.aK = state.cb ^ state.aK;
        state.aD = state.aK ^ state.aD;
        state.aD = state.bi & state.aD;
        state.aD = state.bN ^ state.aD;
        state.aD = state.al | state.aD;
        state.bN = state.bE ^ state.j;
        state.bN = state.aL & state.bN;
        state.bN = state.aK ^ state.bN;
        state.aK = state.j & ~state.as;
        state.r = state.aK ^ state.r;
        state.bZ = state.r ^ state.bZ;
        state.bZ = state.bZ & state.al;
        state.bS = state.j & ~state.bS;
        state.bS = state.as ^ state.bS;
        state.bJ = state.bS ^ state.bJ;
        state.bJ = state.bi & ~state.bJ;
        state.bJ = state.al & ~state.bJ;
        state.bJ = state.ao ^ state.bJ;
        // O absorbs the finished bJ term; the new O later masks several terms built from y, c and
        // bF.
        state.O = state.bJ ^ state.O;
        state.bw = state.bS ^ state.bw;
        state.bw = state.bi & state.bw;
        state.bw = state.bN ^ state.bw;
        state.bw = state.bw & state.al;
        state.bN = state.j & state.bE;
        state.bN = state.bE ^ state.bN;
        state.bN = state.aL & ~state.bN;
        state.bN = state.aN ^ state.bN;
        state.am = state.bN ^ state.am;
        state.bw = state.am ^ state.bw;
        // E is updated, and the steps through bx tabulate E against w, o and ci. For example af =
        // (r | E) ^ o with r = w & ~E, which is (w | E) ^ o.
        state.E = state.bw ^ state.E;
        state.bw = state.E & ~state.w;
        state.bN = state.E & ~state.bw;
        state.bN = state.o ^ state.bN;
        state.aN = state.ci | state.E;
        state.bS = state.ac | state.aN;
        state.bJ = state.E & ~state.ci;
        state.ao = state.E & ~state.bJ;
        state.as = state.o & ~state.E;
        state.r = state.E & state.w;
        state.as = state.r ^ state.as;
        state.aK = state.o & state.r;
        state.cb = state.ci ^ state.E;
        state.an = state.o & state.E;
        state.an = state.bw ^ state.an;
        state.bD = state.o & state.E;
        state.bD = state.r ^ state.bD;
        state.r = state.w & ~state.E;
        state.af = state.r | state.E;
        state.af = state.af ^ state.o;
        state.aK = state.r ^ state.aK;
        state.aM = state.o & state.E;
        state.aM = state.r ^ state.aM;
        state.r = state.o & ~state.E;
        state.r = state.bw ^ state.r;
        state.aq = state.o & ~state.E;
        state.R = state.ci & ~state.E;
        state.bv = state.E | state.R;
        state.aS = state.w ^ state.E;
        // o & ~aS XOR aS gives o | aS, while the following pair, o & aS XOR aS, gives aS & ~o: for
        // o = 0b1100 and aS = 0b1010 these are 0b1110 and 0b0010.
        state.bU = state.o & ~state.aS;
        state.bU = state.aS ^ state.bU;
        state.aJ = state.o & state.aS;
        state.aJ = state.aS ^ state.aJ;
        state.aq = state.aS ^ state.aq;
        state.bQ = state.o & state.aS;
        state.bQ = state.E ^ state.bQ;
        state.bj = state.o & state.E;
        state.bj = state.w ^ state.bj;
        state.bx = state.ci & state.E;
        state.aD = state.am ^ state.aD;
        state.A = state.aD ^ state.A;
        state.aH = state.j & state.aH;
        state.aH = state.bE ^ state.aH;
        state.aZ = state.aH ^ state.aZ;
        state.W = state.aZ ^ state.W;
        state.bZ = state.W ^ state.bZ;
        // m absorbs bZ; bR is then narrowed to m & ~bR, reusing bR's earlier value e & ~bs.
        state.m = state.bZ ^ state.m;
        state.bR = state.m & ~state.bR;
        // q starts from its entry value masked by a. This run builds bY, which then gates the many
        // fields combined with bY below.
        state.q = state.q & state.a;
        state.q = state.ap ^ state.q;
        state.q = state.i | state.q;
        state.aY = state.q ^ state.aY;
        state.aY = state.aY & ~state.ak;
        state.aY = state.by ^ state.aY;
        // bY absorbs aY. aY is then reused for bY & ~cf, and the same OR with t is stored in both
        // by and aY.
        state.bY = state.aY ^ state.bY;
        state.aY = state.bY & ~state.cf;
        state.by = state.t | state.aY;
        state.aY = state.t | state.aY;
        state.aQ = state.bY & state.aQ;
        state.aQ = state.cl ^ state.aQ;
        state.aQ = state.ax & ~state.aQ;
        state.ce = state.bY & ~state.ce;
        state.ce = state.cn ^ state.ce;
        state.cn = state.bY & ~state.cf;
        state.cn = state.cf ^ state.cn;
        state.cn = state.t & state.cn;
        state.aW = state.bY & ~state.aW;
        state.aW = state.bk ^ state.aW;
        state.aW = state.ax & ~state.aW;
        // bX is narrowed to the bits outside bY and is read again as the XOR term that forms az.
        state.bX = state.bX & ~state.bY;
        state.bk = state.bY & ~state.t;
        state.cl = state.bY & state.cf;
        state.q = state.bY & ~state.az;
        state.q = state.aX ^ state.q;
        state.i = state.bY & state.ca;
        state.i = state.bP ^ state.i;
        state.i = state.ax & ~state.i;
        state.C = state.bY & ~state.C;
        state.C = state.au ^ state.C;
        state.C = state.ax & ~state.C;
        state.C = state.ce ^ state.C;
        state.ce = state.bY & state.cf;
        state.ce = state.cf ^ state.ce;
        state.ce = state.ce & ~state.t;
        state.au = state.ag | state.bY;
        state.au = state.aX ^ state.au;
        state.i = state.au ^ state.i;
        state.au = state.bY & state.aX;
        state.au = state.cg ^ state.au;
        state.au = state.ax & state.au;
        state.au = state.bt ^ state.au;
        state.au = state.br & ~state.au;
        state.au = state.C ^ state.au;
        state.U = state.au ^ state.U;
        state.aV = state.bY & ~state.aV;
        state.aV = state.ag ^ state.aV;
        state.aV = state.ax & state.aV;
        state.aV = state.q ^ state.aV;
        state.bA = state.bY & ~state.bA;
        state.bA = state.cg ^ state.bA;
        state.aQ = state.bA ^ state.aQ;
        state.ca = state.bY & state.ca;
        state.ca = state.cc ^ state.ca;
        state.ca = state.br & ~state.ca;
        state.ca = state.aQ ^ state.ca;
        // u absorbs ca. The following steps tabulate u, e, bs and m, with expressions such as cc &
        // ~bs computed repeatedly because the field they feed is overwritten in between.
        state.u = state.ca ^ state.u;
        state.ca = state.u | state.e;
        state.aQ = state.u & ~state.bs;
        state.cc = state.u ^ state.e;
        state.bA = state.cc & ~state.bs;
        state.bA = state.u ^ state.bA;
        state.bA = state.m & ~state.bA;
        state.cg = state.cc & ~state.bs;
        state.cg = state.ca ^ state.cg;
        state.cg = state.m & ~state.cg;
        state.ca = state.cc & ~state.bs;
        state.ca = state.e ^ state.ca;
        state.bR = state.ca ^ state.bR;
        state.aQ = state.cc ^ state.aQ;
        state.aQ = state.m & state.aQ;
        state.ca = state.bs | state.cc;
        state.ca = state.u ^ state.ca;
        state.cg = state.ca ^ state.cg;
        // (bs | cc) XOR cc equals bs & ~cc. cc then takes the part inside m before ca keeps the
        // part outside m; cc must go first because ca is overwritten next.
        state.ca = state.bs | state.cc;
        state.ca = state.cc ^ state.ca;
        state.cc = state.ca & state.m;
        state.ca = state.ca & ~state.m;
        state.q = state.e & ~state.u;
        state.ag = state.bs | state.q;
        state.au = state.m & ~state.q;
        state.cc = state.q ^ state.cc;
        state.cc = state.K | state.cc;
        state.C = state.q & ~state.bs;
        state.bt = state.bs | state.u;
        state.bP = state.e & state.u;
        state.bt = state.bP ^ state.bt;
        state.aQ = state.bt ^ state.aQ;
        state.cc = state.aQ ^ state.cc;
        state.aQ = state.u & ~state.e;
        state.bt = state.aQ & ~state.bs;
        state.bt = state.q ^ state.bt;
        state.au = state.bt ^ state.au;
        state.au = state.K | state.au;
        state.au = state.cg ^ state.au;
        // cg keeps the bits of bu outside au, then au keeps its bits outside bu; cg must be
        // computed first since it reads the old au.
        state.cg = state.bu & ~state.au;
        state.au = state.au & ~state.bu;
        state.bt = state.m & ~state.aQ;
        state.bt = state.C ^ state.bt;
        state.bt = state.bt & ~state.K;
        state.ag = state.aQ ^ state.ag;
        state.bA = state.ag ^ state.bA;
        state.bt = state.bA ^ state.bt;
        // bA reads bt before bt is narrowed to bt & bu. Both then take cc, bA ending in l and bt
        // being XOR-ed with ax and kept for the later ap table.
        state.bA = state.bu | state.bt;
        state.bA = state.cc ^ state.bA;
        state.l = state.bA ^ state.l;
        state.bt = state.bt & state.bu;
        state.bt = state.cc ^ state.bt;
        state.bt = state.bt ^ state.ax;
        state.ca = state.aQ ^ state.ca;
        state.ca = state.K | state.ca;
        state.ca = state.bR ^ state.ca;
        state.au = state.ca ^ state.au;
        // ab takes au after ca is folded in, and al takes cg after the same ca; both uses must
        // follow ca's reassignment from aQ, K and bR.
        state.ab = state.au ^ state.ab;
        state.cg = state.ca ^ state.cg;
        state.al = state.cg ^ state.al;
        // aX's entry value was already used in building q and au earlier in this call, so this is
        // the first point where it is replaced.
        state.aX = state.bY & ~state.aX;
        state.aX = state.aE ^ state.aX;
        state.aW = state.aX ^ state.aW;
        state.aW = state.br & ~state.aW;
        state.aW = state.aV ^ state.aW;
        state.bC = state.aW ^ state.bC;
        state.aW = state.bC | state.aO;
        state.aV = state.bC & ~state.bs;
        state.aX = state.bC & ~state.bs;
        // aE and aX both receive aX & ae, aE first because aX is overwritten with the same value
        // next.
        state.aE = state.aX & state.ae;
        state.aX = state.aX & state.ae;
        state.cg = state.ae | state.bC;
        state.cg = state.cg & ~state.K;
        state.ca = state.bs | state.bC;
        state.au = state.ae & ~state.ca;
        state.ca = state.ae & state.ca;
        state.az = state.bY & state.az;
        state.az = state.bd ^ state.az;
        state.az = state.ax & ~state.az;
        state.az = state.bX ^ state.az;
        state.az = state.br & ~state.az;
        state.az = state.i ^ state.az;
        // bF absorbs az, and the steps through bE tabulate bF, A, c and I; the results are further
        // masked by bb and k before folding into T, N, H and bE.
        state.bF = state.az ^ state.bF;
        state.az = state.bF & ~state.c;
        state.az = state.az & ~state.bT;
        state.i = state.bF | state.A;
        state.bX = state.c | state.i;
        state.bX = state.i ^ state.bX;
        state.bX = state.I & state.bX;
        state.bd = state.i & ~state.c;
        state.bd = state.bF ^ state.bd;
        state.bR = state.I & state.bd;
        state.bd = state.bd & ~state.I;
        state.aQ = state.i & ~state.c;
        state.cc = state.i & ~state.c;
        // With i = bF | A, this reduces to bF & ~A: bF = 0b0101 and A = 0b0011 give i = 0b0111,
        // then 0b0100.
        state.bA = state.i & ~state.A;
        state.ag = state.c | state.bA;
        state.ag = state.bF ^ state.ag;
        state.bA = state.c | state.bA;
        state.bA = state.bA | state.I;
        state.C = state.bF & ~state.A;
        state.q = state.C & ~state.c;
        state.q = state.A ^ state.q;
        state.C = state.C & ~state.c;
        state.bP = state.bF & ~state.c;
        state.ap = state.bF ^ state.A;
        state.bZ = state.ap & ~state.c;
        state.W = state.I | state.bZ;
        state.W = state.ag ^ state.W;
        state.bZ = state.bZ & ~state.I;
        state.bZ = state.q ^ state.bZ;
        state.cc = state.ap ^ state.cc;
        state.cc = state.cc & ~state.I;
        state.cc = state.ag ^ state.cc;
        state.cc = state.bb | state.cc;
        state.bd = state.ap ^ state.bd;
        state.C = state.ap ^ state.C;
        state.q = state.I & state.C;
        state.q = state.bb | state.q;
        state.q = state.W ^ state.q;
        state.C = state.I & ~state.C;
        state.C = state.ag ^ state.C;
        state.cc = state.C ^ state.cc;
        state.C = state.bF & ~state.c;
        state.C = state.bF ^ state.C;
        state.ag = state.C & ~state.I;
        state.bX = state.C ^ state.bX;
        state.W = state.c | state.bF;
        state.W = state.i ^ state.W;
        state.W = state.W | state.I;
        state.W = state.c ^ state.W;
        state.W = state.bb | state.W;
        state.W = state.bd ^ state.W;
        // bd is reused for bF & A, so i then becomes A & ~bd, which is A & ~bF, the bits of A
        // outside bF.
        state.bd = state.bF & state.A;
        state.i = state.A & ~state.bd;
        state.i = state.c | state.i;
        state.aZ = state.bd ^ state.c;
        state.bR = state.aZ ^ state.bR;
        state.bR = state.bR & ~state.bb;
        state.ag = state.bd ^ state.ag;
        state.ag = state.ag & ~state.bb;
        state.bd = state.A & ~state.bF;
        state.aH = state.bd & ~state.I;
        state.aH = state.C ^ state.aH;
        state.aH = state.aH & ~state.bb;
        state.aH = state.bX ^ state.aH;
        state.aH = state.k & ~state.aH;
        state.bX = state.bd & ~state.c;
        state.bA = state.bX ^ state.bA;
        state.bA = state.k & state.bA;
        state.bA = state.cc ^ state.bA;
        state.T = state.bA ^ state.T;
        state.i = state.bd ^ state.i;
        state.i = state.I & ~state.i;
        state.i = state.ap ^ state.i;
        state.bR = state.i ^ state.bR;
        state.aH = state.bR ^ state.aH;
        // N absorbs aH. N was read earlier in this call with its entry value, for example in N ^ F
        // and N & ~F, so those values stay based on the old N.
        state.N = state.aH ^ state.N;
        // aH takes N & al while bR and i both take N & ~al; i is then XOR-ed with al, giving N |
        // al.
        state.aH = state.N & state.al;
        state.bR = state.N & ~state.al;
        state.i = state.N & ~state.al;
        state.i = state.al ^ state.i;
        state.aQ = state.bd ^ state.aQ;
        state.aQ = state.aQ & ~state.I;
        state.aQ = state.aZ ^ state.aQ;
        state.ag = state.aQ ^ state.ag;
        state.ag = state.k & ~state.ag;
        state.ag = state.W ^ state.ag;
        state.H = state.ag ^ state.H;
        state.bd = state.bd ^ state.c;
        state.bd = state.I & ~state.bd;
        state.bd = state.c ^ state.bd;
        state.bd = state.bd | state.bb;
        state.bd = state.bZ ^ state.bd;
        state.bd = state.k & state.bd;
        state.bd = state.q ^ state.bd;
        // bE absorbs bd. bE's entry value was used earlier when building ao, bN, aN and aZ from j,
        // so that group is unaffected by this update.
        state.bE = state.bd ^ state.bE;
        // This run builds bz from bf, bB, ak and at, each read with its entry value before being
        // reused as scratch below.
        state.a = state.bf & ~state.a;
        state.a = state.bB ^ state.a;
        state.a = state.ak & ~state.a;
        state.a = state.at ^ state.a;
        state.bz = state.a ^ state.bz;
        state.cl = state.bz ^ state.cl;
        state.cl = state.cl | state.t;
        state.a = state.bY & state.bz;
        // With at = cf & bz, ak = bz & ~at equals bz & ~cf, the bits of bz outside cf.
        state.at = state.cf & state.bz;
        state.ak = state.bz & ~state.at;
        state.bB = state.bY & ~state.ak;
        state.bB = state.ak ^ state.bB;
        state.bB = state.bB | state.t;
        state.ak = state.bY & ~state.at;
        state.ak = state.at ^ state.ak;
        state.ak = state.ak & ~state.t;
        state.bf = state.t & ~state.at;
        state.bd = state.bY & ~state.at;
        state.q = state.t & state.at;
        state.bZ = state.bY & ~state.at;
        state.ag = state.bY & state.at;
        state.ag = state.bz ^ state.ag;
        state.aY = state.ag ^ state.aY;
        state.aY = state.bn & state.aY;
        state.ak = state.ag ^ state.ak;
        state.W = state.bz & ~state.cf;
        state.aQ = state.bY & state.W;
        state.aQ = state.W ^ state.aQ;
        state.bf = state.aQ ^ state.bf;
        state.bf = state.bn & ~state.bf;
        state.aQ = state.aQ & ~state.t;
        state.aZ = state.bY & state.W;
        state.aZ = state.cf ^ state.aZ;
        state.by = state.aZ ^ state.by;
        state.by = state.bn & ~state.by;
        state.by = state.aQ ^ state.by;
        state.by = state.ax & ~state.by;
        state.a = state.W ^ state.a;
        state.cl = state.a ^ state.cl;
        state.cl = state.bn & ~state.cl;
        state.a = state.bY & state.W;
        state.a = state.at ^ state.a;
        state.q = state.a ^ state.q;
        state.q = state.bn & ~state.q;
        state.q = state.ak ^ state.q;
        state.ak = state.t & ~state.a;
        state.ak = state.ag ^ state.ak;
        state.cl = state.ak ^ state.cl;
        state.cl = state.ax & state.cl;
        state.ak = state.bz & ~state.t;
        state.ag = state.cf ^ state.bz;
        state.at = state.bY & ~state.ag;
        state.aQ = state.ag ^ state.bY;
        state.bB = state.aQ ^ state.bB;
        state.aQ = state.bY & ~state.ag;
        state.aQ = state.W ^ state.aQ;
        state.aQ = state.aQ ^ state.t;
        state.bd = state.ag ^ state.bd;
        state.ce = state.bd ^ state.ce;
        state.aY = state.ce ^ state.aY;
        state.aY = state.ax & ~state.aY;
        state.ce = state.t & ~state.bz;
        state.ce = state.a ^ state.ce;
        state.ce = state.bn & state.ce;
        state.a = state.bz | state.cf;
        state.bZ = state.a ^ state.bZ;
        state.ak = state.bZ ^ state.ak;
        state.ce = state.ak ^ state.ce;
        state.cl = state.ce ^ state.cl;
        // y absorbs cl, and the steps that follow tabulate y against c, bF, bT, cd and aI.
        state.y = state.cl ^ state.y;
        state.cl = state.y & ~state.aI;
        state.cl = state.y ^ state.cl;
        state.cl = state.ay | state.cl;
        // ce = y ^ c, so bZ = ce ^ bF below is y ^ c ^ bF.
        state.ce = state.y ^ state.c;
        state.ak = state.bF & state.ce;
        state.ak = state.c ^ state.ak;
        state.bZ = state.ce ^ state.bF;
        state.bd = state.bT | state.ce;
        state.ag = state.bF & state.ce;
        state.W = state.bF & state.y;
        state.aZ = state.c | state.y;
        state.aZ = state.bF & ~state.aZ;
        state.aZ = state.aZ & ~state.bT;
        state.ap = state.y & state.c;
        state.bA = state.bF & state.ap;
        state.bA = state.ap ^ state.bA;
        state.bd = state.bA ^ state.bd;
        state.bd = state.O & ~state.bd;
        state.bd = state.G | state.bd;
        state.bA = state.bA & ~state.bT;
        state.cc = state.bT | state.ap;
        state.cc = state.bZ ^ state.cc;
        state.ap = state.ap & ~state.bT;
        state.ap = state.ak ^ state.ap;
        state.ap = state.O & ~state.ap;
        state.bZ = state.y & ~state.cd;
        state.bX = state.bZ ^ state.aI;
        state.bX = state.bX & ~state.ay;
        state.C = state.aI | state.bZ;
        state.C = state.bZ ^ state.C;
        state.bX = state.C ^ state.bX;
        state.C = state.bZ & ~state.aI;
        state.aD = state.cd | state.bZ;
        state.am = state.aD & ~state.aI;
        state.s = state.aD ^ state.aI;
        state.bp = state.ay | state.s;
        state.bp = state.am ^ state.bp;
        state.bp = state.bp & ~state.G;
        state.aD = state.aD & ~state.aI;
        state.bK = state.y & ~state.aI;
        state.aR = state.aI | state.y;
        state.aT = state.y & ~state.aI;
        state.aw = state.c & ~state.y;
        state.aZ = state.aw ^ state.aZ;
        state.ap = state.aZ ^ state.ap;
        state.ap = state.ap & ~state.G;
        state.aZ = state.bF & state.aw;
        state.aZ = state.aZ & ~state.bT;
        state.bq = state.bT & state.aw;
        state.aw = state.c & ~state.aw;
        state.ag = state.aw ^ state.ag;
        state.z = state.bF & ~state.aw;
        state.z = state.ce ^ state.z;
        state.z = state.bT | state.z;
        state.W = state.aw ^ state.W;
        state.aw = state.bF & ~state.y;
        state.bA = state.aw ^ state.bA;
        state.bA = state.O & ~state.bA;
        state.bA = state.cc ^ state.bA;
        state.ap = state.bA ^ state.ap;
        // ap is finished by the XOR with t, and the steps through cv tabulate ap, bt and bY; for
        // instance cc = (ap & bt) ^ bt = bt & ~ap and bG = (ap & ~bt) ^ bt = ap | bt.
        state.ap = state.ap ^ state.t;
        state.bA = state.ap & ~state.bt;
        state.cc = state.ap & state.bt;
        state.cc = state.bt ^ state.cc;
        state.aw = state.ap & state.bt;
        state.bG = state.ap & ~state.bt;
        state.bG = state.bt ^ state.bG;
        state.cp = state.ap & state.bt;
        state.aF = state.y ^ state.cd;
        state.aT = state.aF ^ state.aT;
        state.co = state.aT & ~state.ay;
        state.co = state.G | state.co;
        state.aF = state.aF ^ state.aI;
        state.X = state.aF ^ state.X;
        state.aF = state.cd & ~state.y;
        state.cm = state.aI | state.aF;
        state.aP = state.cm ^ state.aP;
        state.cm = state.aP & ~state.G;
        state.cm = state.aP ^ state.cm;
        state.cm = state.ci & ~state.cm;
        state.bK = state.aF ^ state.bK;
        state.cl = state.bK ^ state.cl;
        state.cl = state.G | state.cl;
        state.cl = state.X ^ state.cl;
        state.cm = state.cl ^ state.cm;
        // P is folded a second time in this call; the values taken from P near the start, such as
        // X, aB, cd and ay, keep its earlier result.
        state.P = state.cm ^ state.P;
        state.bK = state.ay & ~state.bK;
        state.bK = state.G | state.bK;
        state.aD = state.aF ^ state.aD;
        state.cm = state.aF ^ state.aI;
        state.cm = state.ay & ~state.cm;
        state.cm = state.aT ^ state.cm;
        state.bK = state.cm ^ state.bK;
        state.C = state.aF ^ state.C;
        state.aU = state.C ^ state.aU;
        state.co = state.aU ^ state.co;
        state.aF = state.cd & ~state.aF;
        state.b = state.aF ^ state.b;
        state.b = state.ay & state.b;
        state.b = state.am ^ state.b;
        state.bp = state.b ^ state.bp;
        state.bp = state.bp & ~state.ci;
        state.bp = state.bK ^ state.bp;
        // bY is folded a second time; the terms gated by bY above used its earlier value, while
        // the table that follows uses the new one.
        state.bY = state.bp ^ state.bY;
        state.bp = state.bt & ~state.bY;
        state.aw = state.bp ^ state.aw;
        state.bp = state.bY ^ state.bt;
        state.b = state.ap & state.bp;
        state.b = state.bY ^ state.b;
        state.am = state.ap & state.bp;
        state.am = state.bt ^ state.am;
        state.aU = state.ap & state.bp;
        state.C = state.H & ~state.bY;
        state.cm = state.bY & state.bt;
        state.aT = state.ap & ~state.cm;
        state.cl = state.bt & ~state.cm;
        state.cl = state.ap & ~state.cl;
        state.X = state.H & state.bY;
        state.aP = state.bY | state.bt;
        state.ai = state.ap & state.aP;
        state.ai = state.bp ^ state.ai;
        state.cp = state.aP ^ state.cp;
        state.g = state.ap & ~state.aP;
        state.cq = state.ap & state.aP;
        state.cq = state.bt ^ state.cq;
        state.cr = state.aP ^ state.ap;
        state.aT = state.aP ^ state.aT;
        state.cs = state.aP & ~state.bt;
        state.cs = state.ap & ~state.cs;
        state.ct = state.ap & ~state.aP;
        state.ct = state.bY ^ state.ct;
        state.cu = state.bY & ~state.bt;
        state.aU = state.cu ^ state.aU;
        state.cv = state.ap & state.cu;
        state.cl = state.cu ^ state.cl;
        state.cu = state.ap & state.cu;
        state.cu = state.aP ^ state.cu;
        state.aR = state.aF ^ state.aR;
        state.aF = state.aR & ~state.ay;
        state.aF = state.aD ^ state.aF;
        state.aF = state.G | state.aF;
        state.aR = state.aR & ~state.ay;
        state.aR = state.aI ^ state.aR;
        state.aR = state.G | state.aR;
        state.aR = state.bX ^ state.aR;
        state.aR = state.ci & state.aR;
        state.aR = state.co ^ state.aR;
        // aG receives its second fold of this call; its first, near the start, fed bU, aq and
        // other fields, which keep that earlier value.
        state.aG = state.aR ^ state.aG;
        // aR is reused as y & ~c after its previous value was folded into aG.
        state.aR = state.y & ~state.c;
        state.co = state.bF & state.aR;
        state.co = state.aR ^ state.co;
        state.bX = state.O & ~state.co;
        state.aD = state.bT | state.aR;
        state.aD = state.W ^ state.aD;
        state.aD = state.O & state.aD;
        state.aD = state.co ^ state.aD;
        state.aD = state.G | state.aD;
        state.co = state.bF & ~state.aR;
        state.W = state.c | state.aR;
        state.cw = state.W ^ state.bF;
        state.aZ = state.cw ^ state.aZ;
        state.aZ = state.O & state.aZ;
        state.co = state.W ^ state.co;
        state.co = state.co & ~state.bT;
        state.co = state.ag ^ state.co;
        // az absorbs W = c | aR on top of the bF & ~c & ~bT value it was given earlier.
        state.az = state.W ^ state.az;
        state.W = state.bF & ~state.aR;
        state.W = state.aR ^ state.W;
        state.W = state.W & state.bT;
        state.W = state.ce ^ state.W;
        state.bX = state.W ^ state.bX;
        state.aD = state.bX ^ state.aD;
        // p absorbs aD; aD is then rebuilt from y, aI, bZ and ay.
        state.p = state.aD ^ state.p;
        state.aD = state.y & ~state.aI;
        state.aD = state.bZ ^ state.aD;
        state.aD = state.ay | state.aD;
        // The final step leaves aD = s ^ (ay | (bZ ^ (y & ~aI))), where s was set earlier to aD ^
        // aI from a previous aD value, so aD ends up depending on both stages.
        state.aD = state.s ^ state.aD;
    }
}
