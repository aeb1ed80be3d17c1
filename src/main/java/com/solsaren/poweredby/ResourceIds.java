/*
 * Gives Java names to int resource id values, in two groups with no methods. The first group,
 * apart from modalLayout, holds literal numbers under names made of an upper- or lower-case letter
 * and an optional digit from 0 to 6. The second group copies each value from the field of the same
 * name in this package's R.id class. Taken in value order rather than source order, the literals
 * form one strictly rising chain: the no-digit lower-case names, then the no-digit upper-case
 * names, then lower-case 0, upper-case 0, and so on through digit 6, so no two literals are equal.
 * The literal values stay as written here when R changes, while the copied ones follow whatever
 * R.id holds.
 */
package com.solsaren.poweredby;

/**
 * Resource id constants.
 */
public final class ResourceIds {
    /**
     * Each field is a compile-time constant, so javac copies the literal into every class that
     * reads it. A changed value reaches those classes only after they are recompiled. As constant
     * expressions these names can also serve as switch case labels, and any two that shared a
     * value could not both be used in one switch or told apart by ==.
     */
    public static final int resourceIdA=2131362133;

    /**
     * resourceIdA0 = 2131362312 is 179 above resourceIdA = 2131362133. That gap is not empty:
     * resourceIdB through resourceIdZ and the whole lower-case digit-0 group all fall inside it.
     * Source order and value order therefore differ, so finding the next larger id means searching
     * the whole list rather than reading the next line.
     */
    public static final int resourceIdA0=2131362312;

    /**
     * resourceIdA1 = 2131362583 opens the upper-case digit-1 group. It is 2 above
     * resourceIdLowerZ1 = 2131362581, which closes the lower-case digit-1 group, and every digit
     * repeats this pattern of lower-case names first and upper-case names after.
     */
    public static final int resourceIdA1=2131362583;

    /**
     * resourceIdA2 = 2131362853 is exactly 1 above resourceIdLowerZ2 = 2131362852, so no value
     * lies between the end of the lower-case digit-2 group and the start of the upper-case one.
     */
    public static final int resourceIdA2=2131362853;

    public static final int resourceIdA3=2131363016;

    public static final int resourceIdA4=2131363339;

    public static final int resourceIdA5=2131363532;

    /**
     * resourceIdA6 = 2131363737 opens the last upper-case group; the nearest smaller literal is
     * resourceIdLowerZ6 = 2131363732, 5 below it.
     */
    public static final int resourceIdA6=2131363737;

    /**
     * Every literal here is above 2^30 = 1073741824, so adding any two overflows int. For example,
     * resourceIdA + resourceIdB is 4262724268 in exact arithmetic, which wraps to -32243028. These
     * values only work for equality tests and lookups, not for arithmetic.
     */
    public static final int resourceIdB=2131362135;

    public static final int resourceIdB0=2131362313;

    public static final int resourceIdB1=2131362586;

    public static final int resourceIdB2=2131362862;

    public static final int resourceIdB3=2131363026;

    public static final int resourceIdB4=2131363340;

    public static final int resourceIdB5=2131363533;

    public static final int resourceIdB6=2131363739;

    public static final int resourceIdC=2131362136;

    public static final int resourceIdC0=2131362314;

    public static final int resourceIdC1=2131362606;

    public static final int resourceIdC2=2131362863;

    public static final int resourceIdC3=2131363032;

    public static final int resourceIdC4=2131363341;

    public static final int resourceIdC5=2131363539;

    public static final int resourceIdC6=2131363744;

    public static final int resourceIdD=2131362137;

    public static final int resourceIdD0=2131362315;

    public static final int resourceIdD1=2131362610;

    public static final int resourceIdD2=2131362865;

    public static final int resourceIdD3=2131363033;

    public static final int resourceIdD4=2131363352;

    public static final int resourceIdD5=2131363544;

    public static final int resourceIdD6=2131363745;

    /**
     * resourceIdE is 12 above resourceIdD (2131362149 - 2131362137), while resourceIdC to
     * resourceIdD is a step of 1. Because the step between names is not fixed, one id cannot be
     * computed from a neighbour by adding an offset.
     */
    public static final int resourceIdE=2131362149;

    public static final int resourceIdE0=2131362316;

    public static final int resourceIdE1=2131362611;

    public static final int resourceIdE2=2131362866;

    public static final int resourceIdE3=2131363034;

    public static final int resourceIdE4=2131363353;

    public static final int resourceIdE5=2131363545;

    public static final int resourceIdE6=2131363748;

    public static final int resourceIdF=2131362150;

    /**
     * resourceIdF0 = 2131362318 is 2 above resourceIdE0 = 2131362316. From resourceIdA0 to
     * resourceIdH0 the digit-0 upper-case values rise by 1 or 2, then jump 14 to resourceIdI0 =
     * 2131362334.
     */
    public static final int resourceIdF0=2131362318;

    public static final int resourceIdF1=2131362618;

    public static final int resourceIdF2=2131362867;

    public static final int resourceIdF3=2131363035;

    public static final int resourceIdF4=2131363354;

    public static final int resourceIdF5=2131363546;

    public static final int resourceIdF6=2131363754;

    public static final int resourceIdG=2131362151;

    public static final int resourceIdG0=2131362319;

    public static final int resourceIdG1=2131362619;

    public static final int resourceIdG2=2131362868;

    public static final int resourceIdG3=2131363036;

    public static final int resourceIdG4=2131363355;

    public static final int resourceIdG5=2131363547;

    public static final int resourceIdG6=2131363758;

    /**
     * resourceIdH = 2131362164 is 13 above resourceIdG = 2131362151. The 26 no-digit upper-case
     * names together span 2131362133 to 2131362240, a width of 107.
     */
    public static final int resourceIdH=2131362164;

    public static final int resourceIdH0=2131362320;

    public static final int resourceIdH1=2131362621;

    /**
     * resourceIdH3 = 2131363037 is 1 above resourceIdG3. From resourceIdD3 (2131363033) to
     * resourceIdK3 (2131363040), eight names take eight consecutive values.
     */
    public static final int resourceIdH3=2131363037;

    public static final int resourceIdH4=2131363356;

    public static final int resourceIdH5=2131363548;

    /**
     * resourceIdH6 = 2131363779 is 21 above resourceIdG6 = 2131363758. resourceIdI6, resourceIdJ6
     * and resourceIdK6 then follow at 2131363780, 2131363781 and 2131363782.
     */
    public static final int resourceIdH6=2131363779;

    public static final int resourceIdI=2131362174;

    public static final int resourceIdI0=2131362334;

    public static final int resourceIdI1=2131362622;

    public static final int resourceIdI2=2131362877;

    public static final int resourceIdI3=2131363038;

    public static final int resourceIdI4=2131363357;

    public static final int resourceIdI5=2131363551;

    public static final int resourceIdI6=2131363780;

    public static final int resourceIdJ=2131362176;

    public static final int resourceIdJ0=2131362336;

    public static final int resourceIdJ1=2131362624;

    public static final int resourceIdJ2=2131362878;

    public static final int resourceIdJ3=2131363039;

    public static final int resourceIdJ4=2131363358;

    public static final int resourceIdJ5=2131363558;

    public static final int resourceIdJ6=2131363781;

    public static final int resourceIdK=2131362177;

    public static final int resourceIdK0=2131362337;

    public static final int resourceIdK1=2131362625;

    public static final int resourceIdK2=2131362879;

    public static final int resourceIdK3=2131363040;

    /**
     * resourceIdK4 = 2131363364 is 6 above resourceIdJ4 = 2131363358, which ends a run of unit
     * steps starting at resourceIdD4 = 2131363352.
     */
    public static final int resourceIdK4=2131363364;

    public static final int resourceIdK5=2131363559;

    public static final int resourceIdK6=2131363782;

    public static final int resourceIdL=2131362186;

    public static final int resourceIdL0=2131362338;

    public static final int resourceIdL1=2131362626;

    public static final int resourceIdL2=2131362880;

    public static final int resourceIdL3=2131363050;

    public static final int resourceIdL4=2131363366;

    public static final int resourceIdL5=2131363560;

    public static final int resourceIdL6=2131363793;

    public static final int resourceIdM=2131362187;

    public static final int resourceIdM0=2131362347;

    public static final int resourceIdM1=2131362627;

    public static final int resourceIdM2=2131362881;

    public static final int resourceIdM3=2131363051;

    public static final int resourceIdM4=2131363368;

    public static final int resourceIdM5=2131363561;

    public static final int resourceIdM6=2131363800;

    public static final int resourceIdN=2131362190;

    public static final int resourceIdN0=2131362350;

    public static final int resourceIdN1=2131362628;

    /**
     * resourceIdN2 = 2131362887 is 6 above resourceIdM2 = 2131362881, after unit steps from
     * resourceIdI2 = 2131362877 through resourceIdM2.
     */
    public static final int resourceIdN2=2131362887;

    public static final int resourceIdN3=2131363052;

    public static final int resourceIdN4=2131363374;

    public static final int resourceIdN5=2131363562;

    public static final int resourceIdN6=2131363802;

    public static final int resourceIdO=2131362192;

    public static final int resourceIdO0=2131362359;

    public static final int resourceIdO1=2131362629;

    public static final int resourceIdO2=2131362891;

    public static final int resourceIdO3=2131363053;

    public static final int resourceIdO4=2131363376;

    public static final int resourceIdO5=2131363563;

    public static final int resourceIdO6=2131363806;

    public static final int resourceIdP=2131362195;

    public static final int resourceIdP0=2131362370;

    public static final int resourceIdP1=2131362630;

    public static final int resourceIdP2=2131362892;

    public static final int resourceIdP3=2131363056;

    public static final int resourceIdP4=2131363377;

    public static final int resourceIdP5=2131363564;

    /**
     * resourceIdP6 = 2131363850 is 44 above resourceIdO6 = 2131363806, the widest step between
     * neighbouring upper-case digit-6 declarations.
     */
    public static final int resourceIdP6=2131363850;

    public static final int resourceIdQ=2131362216;

    public static final int resourceIdQ0=2131362374;

    public static final int resourceIdQ1=2131362631;

    public static final int resourceIdQ2=2131362893;

    public static final int resourceIdQ3=2131363062;

    public static final int resourceIdQ4=2131363378;

    public static final int resourceIdQ5=2131363569;

    public static final int resourceIdQ6=2131363851;

    public static final int resourceIdR=2131362217;

    public static final int resourceIdR0=2131362388;

    public static final int resourceIdR1=2131362632;

    public static final int resourceIdR2=2131362905;

    public static final int resourceIdR3=2131363064;

    public static final int resourceIdR4=2131363379;

    public static final int resourceIdR5=2131363577;

    public static final int resourceIdR6=2131363853;

    public static final int resourceIdS=2131362218;

    public static final int resourceIdS0=2131362395;

    public static final int resourceIdS1=2131362636;

    public static final int resourceIdS2=2131362906;

    public static final int resourceIdS3=2131363107;

    public static final int resourceIdS4=2131363380;

    public static final int resourceIdS5=2131363579;

    public static final int resourceIdS6=2131363854;

    public static final int resourceIdT=2131362219;

    public static final int resourceIdT0=2131362397;

    public static final int resourceIdT1=2131362640;

    public static final int resourceIdT2=2131362907;

    /**
     * resourceIdT4 = 2131363381 is 1 above resourceIdS4. From resourceIdO4 (2131363376) up to here
     * the values step by 1, and resourceIdU4 = 2131363408 then jumps 27.
     */
    public static final int resourceIdT4=2131363381;

    public static final int resourceIdT5=2131363580;

    public static final int resourceIdT6=2131363863;

    public static final int resourceIdU=2131362222;

    public static final int resourceIdU0=2131362398;

    public static final int resourceIdU1=2131362643;

    public static final int resourceIdU2=2131362910;

    public static final int resourceIdU3=2131363112;

    public static final int resourceIdU4=2131363408;

    public static final int resourceIdU5=2131363581;

    public static final int resourceIdU6=2131363881;

    public static final int resourceIdV=2131362223;

    public static final int resourceIdV0=2131362401;

    public static final int resourceIdV1=2131362644;

    public static final int resourceIdV2=2131362914;

    public static final int resourceIdV3=2131363114;

    public static final int resourceIdV4=2131363409;

    public static final int resourceIdV5=2131363594;

    public static final int resourceIdV6=2131363882;

    public static final int resourceIdW=2131362226;

    /**
     * modalLayout is the only field in this block whose value comes from R.id rather than from a
     * literal. It therefore changes with R.id.modalLayout while its neighbours keep their written
     * values, and it is a compile-time constant only if R.id.modalLayout is one.
     */
    public static final int modalLayout = R.id.modalLayout;

    public static final int resourceIdW1=2131362645;

    public static final int resourceIdW2=2131362915;

    public static final int resourceIdW3=2131363118;

    public static final int resourceIdW4=2131363410;

    public static final int resourceIdW5=2131363620;

    public static final int resourceIdW6=2131363883;

    public static final int resourceIdX=2131362238;

    public static final int resourceIdX0=2131362407;

    public static final int resourceIdX1=2131362646;

    public static final int resourceIdX2=2131362918;

    /**
     * resourceIdX3 = 2131363165 is 47 above resourceIdW3 = 2131363118, the largest step between
     * neighbouring upper-case digit-3 declarations.
     */
    public static final int resourceIdX3=2131363165;

    public static final int resourceIdX4=2131363434;

    public static final int resourceIdX5=2131363623;

    /**
     * resourceIdX6 = 2131363884 is the largest literal in this class. It is 63454 below
     * ExtraResourceIds.resourceId = 2131427338 and 16119763 below Integer.MAX_VALUE, so it fits a
     * plain int literal without a long suffix.
     */
    public static final int resourceIdX6=2131363884;

    public static final int resourceIdY=2131362239;

    public static final int resourceIdY0=2131362408;

    public static final int resourceIdY1=2131362647;

    public static final int resourceIdY2=2131362919;

    public static final int resourceIdY3=2131363166;

    public static final int resourceIdY4=2131363439;

    public static final int resourceIdY5=2131363626;

    /**
     * resourceIdZ = 2131362240 closes the upper-case no-digit group; the next larger literal is
     * resourceIdLowerA0 = 2131362243, 3 above it.
     */
    public static final int resourceIdZ=2131362240;

    public static final int resourceIdZ0=2131362410;

    public static final int resourceIdZ1=2131362649;

    public static final int resourceIdZ2=2131362920;

    public static final int resourceIdZ3=2131363178;

    public static final int resourceIdZ4=2131363441;

    /**
     * resourceIdZ5 = 2131363640 and resourceIdLowerA6 = 2131363641 are adjacent values even though
     * their declarations are far apart. resourceIdZ0 = 2131362410 and resourceIdLowerA1 =
     * 2131362411 show the same step from one upper-case group to the next lower-case group.
     */
    public static final int resourceIdZ5=2131363640;

    /**
     * resourceIdLowerA = 2131361843 is the smallest literal in this class. It is 290 below
     * resourceIdA, and the whole literal range spans 2041 values, up to resourceIdX6.
     */
    public static final int resourceIdLowerA=2131361843;

    /**
     * The lower-case digit-0 values run from 2131362243 here to 2131362308 at resourceIdLowerZ0,
     * so the group lies entirely between resourceIdZ (2131362240) and resourceIdA0 (2131362312).
     */
    public static final int resourceIdLowerA0=2131362243;

    public static final int resourceIdLowerA1=2131362411;

    public static final int resourceIdLowerA2=2131362650;

    public static final int resourceIdLowerA3=2131362929;

    public static final int resourceIdLowerA4=2131363207;

    public static final int resourceIdLowerA5=2131363443;

    public static final int resourceIdLowerA6=2131363641;

    public static final int resourceIdLowerB=2131361844;

    public static final int resourceIdLowerB0=2131362244;

    public static final int resourceIdLowerB1=2131362413;

    public static final int resourceIdLowerB2=2131362651;

    public static final int resourceIdLowerB3=2131362930;

    public static final int resourceIdLowerB4=2131363209;

    public static final int resourceIdLowerB5=2131363445;

    public static final int resourceIdLowerB6=2131363642;

    public static final int resourceIdLowerC=2131361846;

    public static final int resourceIdLowerC0=2131362245;

    public static final int resourceIdLowerC1=2131362414;

    public static final int resourceIdLowerC2=2131362652;

    public static final int resourceIdLowerC3=2131362936;

    public static final int resourceIdLowerC4=2131363210;

    public static final int resourceIdLowerC5=2131363448;

    public static final int resourceIdLowerC6=2131363643;

    public static final int resourceIdLowerD=2131361847;

    public static final int resourceIdLowerD0=2131362256;

    public static final int resourceIdLowerD1=2131362423;

    public static final int resourceIdLowerD2=2131362654;

    public static final int resourceIdLowerD3=2131362951;

    public static final int resourceIdLowerD4=2131363211;

    public static final int resourceIdLowerD5=2131363449;

    public static final int resourceIdLowerD6=2131363645;

    public static final int resourceIdLowerE0=2131362258;

    public static final int resourceIdLowerE1=2131362425;

    public static final int resourceIdLowerE2=2131362655;

    public static final int resourceIdLowerE3=2131362952;

    public static final int resourceIdLowerE4=2131363212;

    public static final int resourceIdLowerE5=2131363450;

    public static final int resourceIdLowerE6=2131363646;

    public static final int resourceIdLowerF=2131361849;

    public static final int resourceIdLowerF0=2131362265;

    public static final int resourceIdLowerF1=2131362429;

    public static final int resourceIdLowerF2=2131362656;

    public static final int resourceIdLowerF3=2131362957;

    public static final int resourceIdLowerF4=2131363213;

    public static final int resourceIdLowerF5=2131363451;

    public static final int resourceIdLowerF6=2131363647;

    public static final int resourceIdLowerG=2131361850;

    public static final int resourceIdLowerG0=2131362270;

    public static final int resourceIdLowerG1=2131362446;

    public static final int resourceIdLowerG2=2131362657;

    public static final int resourceIdLowerG3=2131362958;

    public static final int resourceIdLowerG4=2131363214;

    public static final int resourceIdLowerG5=2131363453;

    public static final int resourceIdLowerG6=2131363654;

    public static final int resourceIdLowerH=2131361853;

    public static final int resourceIdLowerH0=2131362273;

    public static final int resourceIdLowerH1=2131362451;

    /**
     * resourceIdLowerH2 = 2131362719 is 62 above resourceIdLowerG2 = 2131362657, the second-widest
     * step in the lower-case digit-2 declarations after the 75 at resourceIdLowerW2.
     */
    public static final int resourceIdLowerH2=2131362719;

    public static final int resourceIdLowerH3=2131362959;

    public static final int resourceIdLowerH4=2131363215;

    public static final int resourceIdLowerH5=2131363458;

    public static final int resourceIdLowerH6=2131363657;

    public static final int resourceIdLowerI=2131361854;

    public static final int resourceIdLowerI0=2131362274;

    public static final int resourceIdLowerI1=2131362458;

    public static final int resourceIdLowerI2=2131362722;

    public static final int resourceIdLowerI3=2131362960;

    public static final int resourceIdLowerI4=2131363221;

    public static final int resourceIdLowerI5=2131363459;

    public static final int resourceIdLowerI6=2131363676;

    public static final int resourceIdLowerJ=2131361856;

    public static final int resourceIdLowerJ0=2131362275;

    public static final int resourceIdLowerJ1=2131362459;

    public static final int resourceIdLowerJ2=2131362724;

    public static final int resourceIdLowerJ3=2131362962;

    public static final int resourceIdLowerJ4=2131363238;

    public static final int resourceIdLowerJ5=2131363460;

    public static final int resourceIdLowerJ6=2131363677;

    public static final int resourceIdLowerK=2131361859;

    public static final int resourceIdLowerK0=2131362276;

    public static final int resourceIdLowerK1=2131362461;

    public static final int resourceIdLowerK2=2131362725;

    public static final int resourceIdLowerK3=2131362970;

    public static final int resourceIdLowerK4=2131363240;

    public static final int resourceIdLowerK5=2131363461;

    public static final int resourceIdLowerK6=2131363678;

    /**
     * resourceIdLowerL = 2131361876 is 17 above resourceIdLowerK = 2131361859. The lower-case
     * no-digit steps before this point are all between 1 and 3.
     */
    public static final int resourceIdLowerL=2131361876;

    public static final int resourceIdLowerL0=2131362279;

    public static final int resourceIdLowerL1=2131362466;

    public static final int resourceIdLowerL2=2131362726;

    public static final int resourceIdLowerL3=2131362971;

    public static final int resourceIdLowerL4=2131363263;

    public static final int resourceIdLowerL5=2131363464;

    public static final int resourceIdLowerL6=2131363681;

    public static final int resourceIdLowerM=2131361877;

    public static final int resourceIdLowerM0=2131362280;

    public static final int resourceIdLowerM1=2131362479;

    public static final int resourceIdLowerM2=2131362727;

    public static final int resourceIdLowerM3=2131362972;

    public static final int resourceIdLowerM4=2131363266;

    public static final int resourceIdLowerM5=2131363474;

    public static final int resourceIdLowerM6=2131363682;

    public static final int resourceIdLowerN=2131361882;

    public static final int resourceIdLowerN0=2131362283;

    public static final int resourceIdLowerN1=2131362480;

    public static final int resourceIdLowerN2=2131362728;

    public static final int resourceIdLowerN3=2131362974;

    public static final int resourceIdLowerN4=2131363267;

    public static final int resourceIdLowerN5=2131363490;

    public static final int resourceIdLowerN6=2131363683;

    public static final int resourceIdLowerO=2131361883;

    public static final int resourceIdLowerO0=2131362284;

    public static final int resourceIdLowerO1=2131362482;

    public static final int resourceIdLowerO2=2131362733;

    public static final int resourceIdLowerO3=2131362980;

    public static final int resourceIdLowerO4=2131363268;

    public static final int resourceIdLowerO5=2131363491;

    public static final int resourceIdLowerO6=2131363685;

    public static final int resourceIdLowerP=2131361884;

    public static final int resourceIdLowerP0=2131362287;

    public static final int resourceIdLowerP1=2131362488;

    public static final int resourceIdLowerP2=2131362734;

    public static final int resourceIdLowerP3=2131362981;

    public static final int resourceIdLowerP4=2131363269;

    /**
     * From resourceIdLowerP5 = 2131363494 to resourceIdLowerZ5 = 2131363504, eleven names take
     * eleven consecutive values. resourceIdA5 = 2131363532 then sits 28 above the last of them.
     */
    public static final int resourceIdLowerP5=2131363494;

    public static final int resourceIdLowerP6=2131363686;

    public static final int resourceIdLowerQ=2131361885;

    public static final int resourceIdLowerQ0=2131362288;

    /**
     * resourceIdLowerQ1 = 2131362568 is 80 above resourceIdLowerP1 = 2131362488, the widest step
     * between neighbouring lower-case digit-1 declarations.
     */
    public static final int resourceIdLowerQ1=2131362568;

    public static final int resourceIdLowerQ2=2131362735;

    public static final int resourceIdLowerQ3=2131362982;

    public static final int resourceIdLowerQ4=2131363271;

    public static final int resourceIdLowerQ5=2131363495;

    public static final int resourceIdLowerQ6=2131363689;

    public static final int resourceIdLowerR=2131361886;

    public static final int resourceIdLowerR0=2131362289;

    public static final int resourceIdLowerR1=2131362569;

    public static final int resourceIdLowerR2=2131362742;

    public static final int resourceIdLowerR3=2131362983;

    public static final int resourceIdLowerR4=2131363272;

    public static final int resourceIdLowerR5=2131363496;

    public static final int resourceIdLowerR6=2131363721;

    public static final int resourceIdLowerS=2131361887;

    public static final int resourceIdLowerS0=2131362290;

    public static final int resourceIdLowerS1=2131362572;

    public static final int resourceIdLowerS2=2131362749;

    public static final int resourceIdLowerS3=2131362984;

    public static final int resourceIdLowerS4=2131363273;

    public static final int resourceIdLowerS5=2131363497;

    public static final int resourceIdLowerT=2131361888;

    public static final int resourceIdLowerT0=2131362292;

    public static final int resourceIdLowerT1=2131362573;

    public static final int resourceIdLowerT2=2131362757;

    public static final int resourceIdLowerT3=2131362985;

    public static final int resourceIdLowerT4=2131363275;

    public static final int resourceIdLowerT5=2131363498;

    public static final int resourceIdLowerT6=2131363724;

    public static final int resourceIdLowerU=2131361889;

    public static final int resourceIdLowerU0=2131362294;

    public static final int resourceIdLowerU1=2131362575;

    public static final int resourceIdLowerU2=2131362760;

    public static final int resourceIdLowerU3=2131362991;

    public static final int resourceIdLowerU4=2131363276;

    public static final int resourceIdLowerU5=2131363499;

    public static final int resourceIdLowerU6=2131363725;

    /**
     * resourceIdLowerV = 2131361916 is 27 above resourceIdLowerU = 2131361889, after unit steps
     * from resourceIdLowerN through resourceIdLowerU.
     */
    public static final int resourceIdLowerV=2131361916;

    public static final int resourceIdLowerV0=2131362301;

    public static final int resourceIdLowerV1=2131362576;

    public static final int resourceIdLowerV2=2131362772;

    public static final int resourceIdLowerV3=2131362993;

    public static final int resourceIdLowerV4=2131363278;

    public static final int resourceIdLowerV5=2131363500;

    public static final int resourceIdLowerV6=2131363726;

    public static final int resourceIdLowerW=2131361917;

    public static final int resourceIdLowerW0=2131362302;

    public static final int resourceIdLowerW1=2131362577;

    /**
     * resourceIdLowerW2 = 2131362847 is 75 above resourceIdLowerV2 = 2131362772, the widest step
     * in the lower-case digit-2 declarations.
     */
    public static final int resourceIdLowerW2=2131362847;

    public static final int resourceIdLowerW3=2131362994;

    public static final int resourceIdLowerW4=2131363280;

    public static final int resourceIdLowerW5=2131363501;

    public static final int resourceIdLowerW6=2131363727;

    public static final int resourceIdLowerX=2131361920;

    public static final int resourceIdLowerX0=2131362303;

    public static final int resourceIdLowerX1=2131362578;

    public static final int resourceIdLowerX2=2131362848;

    public static final int resourceIdLowerX3=2131362995;

    public static final int resourceIdLowerX4=2131363306;

    public static final int resourceIdLowerX5=2131363502;

    public static final int resourceIdLowerX6=2131363728;

    public static final int resourceIdLowerY=2131361921;

    public static final int resourceIdLowerY0=2131362304;

    public static final int resourceIdLowerY1=2131362579;

    public static final int resourceIdLowerY2=2131362850;

    public static final int resourceIdLowerY3=2131363009;

    /**
     * resourceIdLowerY4 = 2131363335 is 29 above resourceIdLowerX4 = 2131363306. resourceIdLowerZ4
     * = 2131363338 then sits just 1 below resourceIdA4 = 2131363339.
     */
    public static final int resourceIdLowerY4=2131363335;

    public static final int resourceIdLowerY5=2131363503;

    public static final int resourceIdLowerY6=2131363731;

    /**
     * resourceIdLowerZ = 2131362132 is 211 above resourceIdLowerY = 2131361921 and exactly 1 below
     * resourceIdA. The lower-case no-digit group therefore ends directly where the upper-case one
     * begins.
     */
    public static final int resourceIdLowerZ=2131362132;

    public static final int resourceIdLowerZ0=2131362308;

    public static final int resourceIdLowerZ1=2131362581;

    public static final int resourceIdLowerZ2=2131362852;

    public static final int resourceIdLowerZ3=2131363014;

    public static final int resourceIdLowerZ4=2131363338;

    public static final int resourceIdLowerZ5=2131363504;

    /**
     * resourceIdLowerZ6 = 2131363732 is the last literal in source order but not the largest;
     * resourceIdX6 is 152 higher.
     */
    public static final int resourceIdLowerZ6=2131363732;

    // The view ids the screens read, as aapt numbers them.
    public static final int accountSummaryConstraintLayout = R.id.accountSummaryConstraintLayout;
    /**
     * Each copy here equals its R.id source, so ResourceIds.accountSummaryDescription ==
     * R.id.accountSummaryDescription is always true. If R.id stops declaring a field of that name,
     * compilation fails on this line rather than the problem showing up when the program runs.
     */
    public static final int accountSummaryDescription = R.id.accountSummaryDescription;
    /**
     * Whether these copies are compile-time constants depends on R.id. If its fields are static
     * final with constant values, each copy is inlined at its use sites like the literals above.
     * Otherwise, the first read of any copy triggers initialization of ResourceIds, and these
     * names cannot serve as switch case labels.
     */
    public static final int accountSummaryName = R.id.accountSummaryName;
    public static final int ackButton = R.id.ackButton;
    public static final int actionButtons = R.id.actionButtons;
    public static final int actionCardView = R.id.actionCardView;
    /**
     * Names such as actionFeedFragmentToAccountSummaryFragment share R.id with the other names
     * here, and all of them are plain ints. The compiler therefore accepts any one of them
     * wherever an id int is expected, and nothing in the type separates one kind of name from
     * another.
     */
    public static final int actionFeedFragmentToAccountSummaryFragment = R.id.actionFeedFragmentToAccountSummaryFragment;
    public static final int actionFeedFragmentToBonusModalFragment = R.id.actionFeedFragmentToBonusModalFragment;
    public static final int actionLaunchAccountSummaryFragment = R.id.actionLaunchAccountSummaryFragment;
    public static final int actionLaunchBrandDetailsFragment = R.id.actionLaunchBrandDetailsFragment;
    public static final int actionLaunchOffersMapFragment = R.id.actionLaunchOffersMapFragment;
    public static final int actionLaunchPoweredByCardsFragment = R.id.actionLaunchPoweredByCardsFragment;
    public static final int actionLinkCardToCardSecurityModalFragment = R.id.actionLinkCardToCardSecurityModalFragment;
    public static final int actionLinkCardToErrorModalFragment = R.id.actionLinkCardToErrorModalFragment;
    public static final int actionLinkCardToLinkCardSuccessFragment = R.id.actionLinkCardToLinkCardSuccessFragment;
    public static final int actionWelcomeOfferModalFragmentToErrorModalFragment = R.id.actionWelcomeOfferModalFragmentToErrorModalFragment;
    /**
     * The names run in character-code order, not dictionary order.
     * actionWelcomeOfferModalFragmentToErrorModalFragment comes before action_button because 'W'
     * (87) is below '_' (95).
     */
    public static final int action_button = R.id.action_button;
    public static final int addAnotherCardButton = R.id.addAnotherCardButton;
    public static final int addCardsContainer = R.id.addCardsContainer;
    public static final int additionalInfo = R.id.additionalInfo;
    public static final int alertLoadingDotsView = R.id.alertLoadingDotsView;
    public static final int amount = R.id.amount;
    public static final int appBarLayout = R.id.appBarLayout;
    public static final int applyButton = R.id.applyButton;
    public static final int applyButtonContainer = R.id.applyButtonContainer;
    public static final int arrowIcon = R.id.arrowIcon;
    public static final int backArrow = R.id.backArrow;
    public static final int backButton = R.id.backButton;
    public static final int backgroundView = R.id.backgroundView;
    public static final int bannerImage = R.id.bannerImage;
    public static final int barrier = R.id.barrier;
    /**
     * blur_title and blur_view keep the underscore spelling of their R.id fields. Each initializer
     * names its R.id field directly, so the Java name must match it character for character.
     */
    public static final int blur_title = R.id.blur_title;
    public static final int blur_view = R.id.blur_view;
    public static final int boldFontLabel = R.id.boldFontLabel;
    public static final int bonusAmountId = R.id.bonusAmountId;
    public static final int bonusBgId = R.id.bonusBgId;
    public static final int bonusLayoutId = R.id.bonusLayoutId;
    public static final int bonusLockId = R.id.bonusLockId;
    public static final int bonusScrollViewId = R.id.bonusScrollViewId;
    public static final int bonusShareIconId = R.id.bonusShareIconId;
    public static final int bonusSparklesId = R.id.bonusSparklesId;
    public static final int bonusSubtitleId = R.id.bonusSubtitleId;
    public static final int bonusTitleId = R.id.bonusTitleId;
    public static final int boostToggle = R.id.boostToggle;
    public static final int bottomDivider = R.id.bottomDivider;
    public static final int brandLogo = R.id.brandLogo;
    public static final int brandTitle = R.id.brandTitle;
    public static final int brand_map = R.id.brand_map;
    public static final int btnNextPage = R.id.btnNextPage;
    public static final int cancelButton = R.id.cancelButton;
    public static final int cancelButtonText = R.id.cancelButtonText;
    public static final int cancelText = R.id.cancelText;
    /**
     * cardView sorts before cardsTabContainer because upper-case 'V' is below lower-case 's' at
     * the fifth character. The same rule puts checkErrorTextResId through checkStatusTextResId
     * before checkboxRuleImage.
     */
    public static final int cardView = R.id.cardView;
    public static final int cardsTabContainer = R.id.cardsTabContainer;
    public static final int cashBack = R.id.cashBack;
    public static final int cashBackBaseTotalText = R.id.cashBackBaseTotalText;
    public static final int cashBackTotalText = R.id.cashBackTotalText;
    public static final int categoriesGrid = R.id.categoriesGrid;
    public static final int categoryText = R.id.categoryText;
    public static final int checkErrorTextResId = R.id.checkErrorTextResId;
    public static final int checkStatusIconResId = R.id.checkStatusIconResId;
    public static final int checkStatusLoadingResId = R.id.checkStatusLoadingResId;
    public static final int checkStatusTextResId = R.id.checkStatusTextResId;
    public static final int checkboxRuleImage = R.id.checkboxRuleImage;
    public static final int clusterSizeText = R.id.clusterSizeText;
    public static final int collapsingToolbarLayout = R.id.collapsingToolbarLayout;
    public static final int constraintLayout = R.id.constraintLayout;
    public static final int constraint_title = R.id.constraint_title;
    public static final int contentBackground = R.id.contentBackground;
    public static final int contentPager = R.id.contentPager;
    public static final int date = R.id.date;
    public static final int daysRemainingContainer = R.id.daysRemainingContainer;
    public static final int description = R.id.description;
    public static final int descriptionPager = R.id.descriptionPager;
    public static final int descriptionText = R.id.descriptionText;
    public static final int detail = R.id.detail;
    public static final int dotsIndicator = R.id.dotsIndicator;
    public static final int editCardNicknameButton = R.id.editCardNicknameButton;
    public static final int emptyStateImage = R.id.emptyStateImage;
    public static final int emptyStateMessage = R.id.emptyStateMessage;
    public static final int emptyStateTitle = R.id.emptyStateTitle;
    public static final int emptyStateView = R.id.emptyStateView;
    public static final int enable_button = R.id.enable_button;
    public static final int expireView = R.id.expireView;
    public static final int failedRequestModalFragmentContainer = R.id.failedRequestModalFragmentContainer;
    public static final int favoriteButton = R.id.favoriteButton;
    public static final int feedContainer = R.id.feedContainer;
    public static final int feedFilterNavBar = R.id.feedFilterNavBar;
    public static final int feedFilterRadioGroup = R.id.feedFilterRadioGroup;
    public static final int feedFilterTitle = R.id.feedFilterTitle;
    public static final int feedRecyclerView = R.id.feedRecyclerView;
    public static final int formattedDateTimePillView = R.id.formattedDateTimePillView;
    public static final int groupedLocationsView = R.id.groupedLocationsView;
    public static final int headerTitle = R.id.headerTitle;
    public static final int heroImage = R.id.heroImage;
    public static final int icon = R.id.icon;
    public static final int iconActionButton = R.id.iconActionButton;
    public static final int iconActionButtonView = R.id.iconActionButtonView;
    public static final int image = R.id.image;
    public static final int inlineHeaderRecyclerView = R.id.inlineHeaderRecyclerView;
    public static final int inlineHeaderShadow = R.id.inlineHeaderShadow;
    public static final int insetsTopContainer = R.id.insetsTopContainer;
    public static final int layoutShimmer = R.id.layoutShimmer;
    public static final int leftContainer = R.id.leftContainer;
    public static final int leftLogo = R.id.leftLogo;
    public static final int lifetimeReward = R.id.lifetimeReward;
    public static final int lifetimeRewardLayout = R.id.lifetimeRewardLayout;
    public static final int lifetimeRewardTitle = R.id.lifetimeRewardTitle;
    public static final int lightFontLabel = R.id.lightFontLabel;
    public static final int linkCardSuccessMessage = R.id.linkCardSuccessMessage;
    public static final int linkCardSuccessTitle = R.id.linkCardSuccessTitle;
    public static final int loadMoreButton = R.id.loadMoreButton;
    public static final int locationEditText = R.id.locationEditText;
    public static final int locationField = R.id.locationField;
    public static final int lockedView = R.id.lockedView;
    public static final int logo = R.id.logo;
    public static final int logoAnchor = R.id.logoAnchor;
    public static final int logoImageView = R.id.logoImageView;
    public static final int logoView = R.id.logoView;
    public static final int logosWrapper = R.id.logosWrapper;
    public static final int loopRecyclerViewPager = R.id.loopRecyclerViewPager;
    public static final int mapView = R.id.mapView;
    public static final int mediumFontLabel = R.id.mediumFontLabel;
    public static final int message = R.id.message;
    /**
     * modalLayout would sort just before this entry ('L' is below '_'), but it is declared among
     * the literal fields, so a search of this run alone will not find it.
     */
    public static final int modal_content_scrollview = R.id.modal_content_scrollview;
    public static final int navBarLayout = R.id.navBarLayout;
    public static final int navBarLeftActionTextView = R.id.navBarLeftActionTextView;
    public static final int navBarLogo = R.id.navBarLogo;
    public static final int navBarTitle = R.id.navBarTitle;
    public static final int navigationBar = R.id.navigationBar;
    public static final int navigationBarFontLabel = R.id.navigationBarFontLabel;
    public static final int navigationBarLayout = R.id.navigationBarLayout;
    public static final int offerDetailCutout = R.id.offerDetailCutout;
    public static final int offerSelectionRecyclerView = R.id.offerSelectionRecyclerView;
    public static final int offer_share_view = R.id.offer_share_view;
    public static final int pageIndicator = R.id.pageIndicator;
    public static final int poweredByFeedLayout = R.id.poweredByFeedLayout;
    public static final int poweredByMessage = R.id.poweredByMessage;
    public static final int poweredByNavHost = R.id.poweredByNavHost;
    public static final int prefixText = R.id.prefixText;
    public static final int price = R.id.price;
    public static final int profileImage = R.id.profileImage;
    public static final int programEducationContent = R.id.programEducationContent;
    public static final int programEducationDescription = R.id.programEducationDescription;
    public static final int programEducationIcon = R.id.programEducationIcon;
    public static final int programEducationPrimaryBtn = R.id.programEducationPrimaryBtn;
    public static final int programEducationSubTitle = R.id.programEducationSubTitle;
    public static final int programEducationTitle = R.id.programEducationTitle;
    public static final int progress = R.id.progress;
    public static final int pushDetail = R.id.pushDetail;
    public static final int pushLogo = R.id.pushLogo;
    public static final int pushTitle = R.id.pushTitle;
    public static final int recyclerView = R.id.recyclerView;
    public static final int regularFontLabel = R.id.regularFontLabel;
    public static final int removeCardButton = R.id.removeCardButton;
    public static final int resetButton = R.id.resetButton;
    public static final int restrictionsHtml = R.id.restrictionsHtml;
    public static final int rightLogo = R.id.rightLogo;
    public static final int rootCard = R.id.rootCard;
    public static final int rootContainer = R.id.rootContainer;
    public static final int roundCornerLayout = R.id.roundCornerLayout;
    public static final int ruleItemImage = R.id.ruleItemImage;
    public static final int ruleItemText = R.id.ruleItemText;
    public static final int rulesContainer = R.id.rulesContainer;
    public static final int rulesContainerLayout = R.id.rulesContainerLayout;
    public static final int searchTermEditText = R.id.searchTermEditText;
    public static final int searchTermField = R.id.searchTermField;
    public static final int searchingLocationsSubtitle = R.id.searchingLocationsSubtitle;
    public static final int searchingLocationsTitle = R.id.searchingLocationsTitle;
    public static final int shareBottomDivider = R.id.shareBottomDivider;
    public static final int shareButtonFrame = R.id.shareButtonFrame;
    public static final int shareButtonIcon = R.id.shareButtonIcon;
    public static final int shareButtonText = R.id.shareButtonText;
    public static final int shareDescription = R.id.shareDescription;
    public static final int shareTitle = R.id.shareTitle;
    public static final int sheetMenuContainer = R.id.sheetMenuContainer;
    public static final int slidableLayout = R.id.slidableLayout;
    public static final int sliderBackground = R.id.sliderBackground;
    public static final int sliderIndicator = R.id.sliderIndicator;
    public static final int step_image = R.id.step_image;
    public static final int subtitle = R.id.subtitle;
    public static final int subtitleView = R.id.subtitleView;
    public static final int suffixText = R.id.suffixText;
    public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
    public static final int tertiaryTitleText = R.id.tertiaryTitleText;
    public static final int textItemsTextView = R.id.textItemsTextView;
    /**
     * title, titleIconImage, titleText and titleView show prefix order: a name comes before every
     * longer name that begins with it.
     */
    public static final int title = R.id.title;
    public static final int titleIconImage = R.id.titleIconImage;
    public static final int titleText = R.id.titleText;
    public static final int titleView = R.id.titleView;
    public static final int toastBody = R.id.toastBody;
    public static final int toastView = R.id.toastView;
    /**
     * tocText follows toastView because 'a' is below 'c' at the third character; tooltip follows
     * tocText by 'c' below 'o', and topLeftLabel follows tooltip by 'o' below 'p'.
     */
    public static final int tocText = R.id.tocText;
    public static final int tooltip = R.id.tooltip;
    public static final int topLeftLabel = R.id.topLeftLabel;
    public static final int topView = R.id.topView;
    public static final int transactionInfo = R.id.transactionInfo;
    public static final int txtText = R.id.txtText;
    public static final int yearReward = R.id.yearReward;
    public static final int yearRewardLayout = R.id.yearRewardLayout;
    /**
     * No initializer in this class reads another field of the class, so reordering the
     * declarations changes no value; the order only helps readers find a name.
     */
    public static final int yearRewardTitle = R.id.yearRewardTitle;
}
