/*
 * Defines one flat table of int codes, one for each kind of MDX term, so a term's kind can be held
 * and compared as a plain number. The class has only static final int fields set to literals, so
 * each is a compile-time constant that Java copies into every class that reads it; changing a
 * value means recompiling those classes too. The codes run from -1 to 198, and no two fields here
 * share a value, so a switch over them has no duplicate cases. The narrower tables in this package
 * start again at 0, so the same name can carry different numbers: CURRENTTUPLE is 56 here but 0 in
 * ETupleFunctionType, and NAMEDTUPLETERMIMPL is 189 here but 2 in ETupleTermType.
 */
package oracle.essbasedcrt.mdx;

public final class ETermType {
   
	/**
	 * UNKNOWN is -1, below every other code in the table, so a test such as code >= 0 separates it
	 * from every listed kind.
	 */
	public static final int UNKNOWN = -1;//Unknown Type
	/**
	 * The codes from 0 to 34 follow one another with no gaps, in the order of the sections below.
	 */
	public static final int QUERYTERMIMPL = 0;
    public static final int WITHTERMIMPL = 1;
    public static final int SELECTTERMIMPL = 2;
    public static final int FROMTERMIMPL = 3;
    public static final int WHERETERMIMPL = 4;
    public static final int CACULATEDMEMBERTERMIMPL = 5;
    public static final int NAMEDSETTERMIMPL = 6;
    public static final int STRINGLITERALTERMIMPL =7;
    public static final int AXISTERMIMPL =8;
    //PropertiesSpecification
    public static final int LITERALPROPSPECTERMIMPL =9;
    /**
     * The four property-specification kinds take the consecutive codes 9 to 12.
     */
    public static final int DIMPROPSPECTERMIMPL =10;
    public static final int UDAPROPSPECTERMIMPL =11;
    public static final int ALIASTABLEPROPSPECTERMIMPL =12;
    //DimensionLiteral
    public static final int DIMLITERALTERMIMPL =13;
    //DimensionM
    public static final int DIMENSIONM =14;
    //Dimension
    public static final int DIMENSIONL=15;
    //LayerLiteral
    public static final int LAYERLITERALTERMIMPL=16;
    //Level
    public static final int LEVEL =17;
    /**
     * LEVEL to GENERATIONS take 17 to 20 in order, directly after the layer-literal code 16.
     */
    public static final int LEVELS =18;
    public static final int GENERATION =19;
    public static final int GENERATIONS =20;
    //PropertySpecification
    public static final int MEMBERPREFIXPROPERTYTERMIMPL =21;
    /**
     * These two sit under the property-specification heading with MEMBERPREFIXPROPERTYTERMIMPL at
     * 21, but they take 196 and 197. A range test over one section would therefore miss them, so
     * compare against each constant by name.
     */
    public static final int DIMPREFIXPROPERTYTERMIMPL =196;
    public static final int NONPREFIXPROPERTYTERMIMPL =197;
    //PostfixPropertySpecification
    public static final int FORMATDATE =198;
    //BinaryStringFunction
    public static final int CONCAT =22;
    /**
     * CONCAT to LTRIM take 22 to 29 with nothing between them, so together they form a contiguous
     * range.
     */
    public static final int LEFT =23;
    public static final int RIGHT =24;
    public static final int SUBSTRING =25;
    public static final int UPPER =26;
    public static final int LOWER =27;
    public static final int RTRIM =28;
    public static final int LTRIM =29;
   //IntLiteral
    public static final int INTLITERALTERMIMPL =30;
    //DoubleLiteral
    public static final int DOUBLELITERALTERMIMPL =31;
  //MissingLiteral
    public static final int MISSINGTERMIMPL =32;
  //NumericalOperator1
    public static final int NUMERICALOPERATOR1TERMIMPL =33;
  //NumericalOperator2
    public static final int NUMERICALOPERATOR2TERMIMPL =34;
  //MemberFunction
    public static final int PARENT =36;
    /**
     * The member-function codes run from PARENT at 36 up to PARALLEPERIOD at 51. No constant in
     * this table holds 35, the number between NUMERICALOPERATOR2TERMIMPL at 34 and PARENT.
     */
    public static final int FIRSTCHILD =37;
    public static final int LASTCHILD =38;
    public static final int PREVMEMBER =39;
    public static final int NEXTMEMBER =40;
    public static final int FIRSTSIBLING =41;
    public static final int LASTSIBLING =42;
    public static final int ANCESTOR =43;
    public static final int LEAD =44;
    public static final int LAG =45;
    /**
     * CURRENTMEMBER and DEFAULTMEMBER, at 46 and 47, are member functions. They are separate from
     * CURRENTTUPLE at 56, which names a tuple kind.
     */
    public static final int CURRENTMEMBER =46;
    public static final int DEFAULTMEMBER =47;
    public static final int OPENINGPERIOD =48;
    public static final int CLOSINGPERIOD =49;
    public static final int COUSIN =50;
    public static final int PARALLEPERIOD =51;
    //ITerm
    public static final int ITERM =52;
    //DateToMember
    public static final int DATETOMEMBER =53;
    //StringToMember
    public static final int STRTOMBR =54;
    //MemberList
    public static final int MEMBERLISTTERMIMPL =55;
    //CurrentTuple
    public static final int CURRENTTUPLE =56;
    //Item
    public static final int ITEM =57;
    //IfExpr
    public static final int IFEXPRTERMIMPL =58;
    //SampleCase
    public static final int SAMPLECASETERMIMPL =59;
    //SearchedCase
    public static final int SEARCHEDCASETERMIMPL =60;
    //CoalesceEmpty
    public static final int COALESCEEMPTYTERMIMPL =61;
    //ValueExprResult
    public static final int VALUEEXPRRESULTTERMIMPL =62;
    //SetResult
    public static final int SETRESULTTERMIMPL =63;
    //SampleWhen
    public static final int SAMPLEWHENTTERMIMPL =64;
    //SearchedWhen
    public static final int SEARCHEDWHENTTERMIMPL =65;
    //BooleanOperator
    public static final int BOOLEANOPERATORTERMIMPL =66;
    //ConditionalOperator
    public static final int CONDITIONALOPERATORTERMIMPL =67;
    //ChildOperator -> IN
    public static final int IN  =68;
    //ChildOperator -> ISEMPTY
    public static final int ISEMPTY  =69;
    //ChildOperator -> ISSIBLING
    public static final int ISSIBLING  =70;
    //ChildOperator -> ISLEAF
    public static final int ISLEAF  =71;
    //ChildOperator -> ISGENERATION
    public static final int ISGENERATION  =72;
    //ChildOperator -> ISLEVEL
    public static final int ISLEVEL  =73;
    //ChildOperator -> ISANCESTOR
    public static final int ISANCESTOR  =74;
    //ChildOperator -> ISCHILD
    public static final int ISCHILD  =75;
    //ChildOperator -> ISUDA
    public static final int ISUDA  =76;
    //ChildOperator -> ACCTYPE
    public static final int ISACCTYPE  =77;
    //ChildOperator -> IS
    public static final int IS  =78;
    //ChildOperator -> ISVALID
    public static final int ISVALID  =79;
    //ChildOperator -> CONTAINS
    public static final int CONTAINS  =80;
    
    
    //MemberInList
    public static final int INMEMBERTERMIMPL =81;
    //InLiteralStringList
    public static final int INLITERALSTRINGTERMIMPL =82;
  //SetFunction -> AVG
    public static final int AVG =83;
  //SetFunction -> MAX
    public static final int MAX =84;
  //SetFunction -> MIN
    public static final int MIN =85;
  //SetFunction -> SUM
    public static final int SUM =86;
  //SetFunction -> NONEMPTYCOUNT
    public static final int NONEMPTYCOUNT =87;
  //SetFunction -> COUNT
    public static final int COUNT =88;
  //SetFunction -> ToDate
    public static final int TODATE =89;
    //SetFunction -> AGG
    public static final int AGGREGATE =90;
  //SetFunction -> ranK
    public static final int RANK =91;
  //SetFunction -> Ntile
    public static final int NTILE =92;
  //SetFunction -> percentile
    public static final int PERCENTILE =93;
  //SetFunction -> median
    public static final int MEDIAN =94;
  //StringFunctionLen
    public static final int LEN =95;
  //StringFunctionInstr
    public static final int INSTR =96;
  //StringFunctionStrtonum
    public static final int STRTONUM =97;
  //OrdinalType
    public static final int ORDINAL =98;
  //ABS type
    public static final int ABS =99;
  //EXP type
    public static final int EXP =100;
  //Factorial type
    public static final int FACTORIAL =101;
  //Int type
    public static final int INT =102;
  //LN
    public static final int LN =103;
  //LOG
    public static final int LOG =104;
  //LOG10
    public static final int LOG10 =105;
  //MOD Type
    public static final int MOD =106;
  //POWER
    public static final int POWER =107;
  //ReMainder
    public static final int REMAINDER =108;
  //Stddev
    public static final int STDDEV =109;
  //Stddevp
    public static final int STDDEVP =110;
  //ROUND
    public static final int ROUND =111;
  //TRUNCATE
    public static final int TRUNCATE =112;
  //DATEROLL type
    public static final int DATEROLL =113;
  //DATEDIFF type
    public static final int DATEDIFF =114;
  //DATEPART type
    public static final int DATEPART =115;
  //TODAY type
    public static final int TODAY =116;
  //TODATEEX type
    public static final int TODATEEX =117;
  //getFirstDate type
    public static final int GETFIRSTDATE =118;
  //getLastDate type
    public static final int GETLASTDATE =119;
    //Slicer type
    public static final int SLICERSETTERMIMPL =120;
    /**
     * The three slicer kinds take 120 to 122. The next code is SETREFTERMIMPL at 124, so no
     * constant in this table holds 123.
     */
    public static final int SLICERMEMBERTERMIMPL =121;
    public static final int SLICERTUPLETERMIMPL =122;
    
    //setRef
    public static final int SETREFTERMIMPL =124;
  //SetOrTupleList
    public static final int SETORTUPLELISTTERMIMPL =125;
  //memberRef
    public static final int MEMBERLITERALTERMIMPL =126;
    /**
     * MEMBERLITERALTERMIMPL at 126 and MEMBERREFTERMIMPL at 127 are two different kinds.
     * NAMEDMEMBERREFTERMIMPL further down has its own code, 187.
     */
    public static final int MEMBERREFTERMIMPL =127;
  //MemberSetFUNS
    public static final int MEMBERS =128;
    public static final int CHILDREN =129;
  //MemberSetFUNS 
    public static final int CROSSJOIN =130;
    /**
     * CROSSJOIN to EXTRACT take 130 to 134, each with its own code. Code that acts on any of them
     * has to list all five.
     */
    public static final int UNION =131;
    public static final int INTERSECT =132;
    public static final int EXCEPT =133;
    public static final int EXTRACT =134;
    
    /**
     * HEAD, SUBSET and TAIL take 135 to 137, next to each other.
     */
    public static final int HEAD =135;
    public static final int SUBSET =136;
    public static final int TAIL =137;
    
    public static final int DISTINCT =138;
    public static final int SIBLINGS =139;
    public static final int DESCENDANTS =140;
    public static final int PERIODSTODATE =141;
    public static final int LASTPERIODS =142;
    /**
     * XTD is a single code here. EXTDFunctionType keeps its own 0 to 7 numbering for HTD through
     * DTD, so those values are never equal to 143.
     */
    public static final int XTD =143;//XTD
    public static final int HIERARCHIZE =144;
    public static final int FILTER =145;
    public static final int ORDER =146;
    /**
     * The top and bottom count, sum and percent kinds take 147 to 152, with each top code directly
     * before its bottom partner.
     */
    public static final int TOPCOUNT =147;
    public static final int BOTTOMCOUNT =148;
    public static final int TOPSUM =149;
    public static final int BOTTOMSUM =150;
    public static final int TOPPERCENT =151;
    public static final int BOTTOMPERCENT =152;
   //SetFunction
    public static final int GENERATE =153;
  //SetFunction
    public static final int DRILLDOWNMEMBER =154;
    public static final int DRILLUPMEMBER =155;
    /**
     * The drill kinds take 154 to 159, but not in pairs: DRILLDOWNMEMBER and DRILLUPMEMBER are 154
     * and 155, then DRILLDOWNBYLAYER is 156 and DRILLUPBYLAYER is 158.
     */
    public static final int DRILLDOWNBYLAYER =156;
    public static final int DRILLDOWNLEVEL =157;
    public static final int DRILLUPBYLAYER =158;
    public static final int DRILLUPLEVEL =159;
    public static final int WITHATTR =160;
    /**
     * ATTRIBUTTE, at 161, is a separate code from ISUDA at 76 and UDA at 162.
     */
    public static final int ATTRIBUTTE =161;
    public static final int UDA =162;
    public static final int RELMEMBERRANGE =163;
    public static final int ANCESTORS =164;
    public static final int MEMBERRANGE =165;
    public static final int TUPLERANGE =166;
    /**
     * From here to 181, kinds whose names share a prefix come in runs. For example,
     * SETORTUPLESETTERMIMPL, SETORTUPLETUPLETERMIMPL and SETORTUPLEMEMBERTERMIMPL take 169 to 171.
     * SETORTUPLELISTTERMIMPL, with the same prefix, is 125 instead.
     */
    public static final int MEMBERSDIMTERMIMPL =167;
    public static final int MEMBERSLAYERTERMIMPL =168;
    public static final int SETORTUPLESETTERMIMPL =169;
    public static final int SETORTUPLETUPLETERMIMPL =170;
    public static final int SETORTUPLEMEMBERTERMIMPL =171;
    public static final int DIMMEMBERTERMIMPL =172;
    public static final int MEMBERDIMTERMIMPL =173;
    /**
     * LAYERORINDEXLAYERTERMIMPL and LAYERORINDEXINDEXTERMIMPL take 174 and 175.
     */
    public static final int LAYERORINDEXLAYERTERMIMPL =174;
    public static final int LAYERORINDEXINDEXTERMIMPL =175;
    public static final int DIMENSIONORMEMBERDIMENSIONTERMIMPL =176;
    public static final int DIMENSIONORMEMBERMEMBERTERMIMPL =177;
    public static final int LEAVES =178;
    public static final int NONEMPTYSUBSET =179;
    /**
     * MEMBERORTUPLEMEMBERTERMIMPL and MEMBERORTUPLETUPLETERMIMPL take 180 and 181.
     */
    public static final int MEMBERORTUPLEMEMBERTERMIMPL =180;
    public static final int MEMBERORTUPLETUPLETERMIMPL =181;
    /**
     * The five ISVALID kinds for member, tuple, set, layer and property take 182 to 186. The plain
     * ISVALID child operator keeps its own code, 79.
     */
    public static final int ISVALIDMEMBERTERMIMPL =182;
    public static final int ISVALIDTUPLETERMIMPL =183;
    public static final int ISVALIDSETTERMIMPL =184;
    public static final int ISVALIDLAYERTERMIMPL =185;
    public static final int ISVALIDPROPERTYTERMIMPL =186;
    //memberRef
    public static final int  NAMEDMEMBERREFTERMIMPL=187;
    //Member
    public static final int NAMEDMEMBERTERMIMPL=188;
    //Tuple
    public static final int NAMEDTUPLETERMIMPL =189;
    //TupleRef
    public static final int  NAMEDTUPLEREFTERMIMPL=190;
    //SetRef
    public static final int  NAMEDSET1TERMIMPL=191;
    //allMEMBERS
    public static final int ALLMEMBERS =192;
    //BV
    public static final int MEMBERBINDVARTERMIMPL =193;
    /**
     * The bind-variable codes take 193 to 195; DIMPREFIXPROPERTYTERMIMPL, NONPREFIXPROPERTYTERMIMPL
     * and FORMATDATE take 196 to 198, which end the table. A new kind should take 199 or a free
     * number, not one already used.
     */
    public static final int SETBINDVARTERMIMPL =194;
    /**
     * INTBINDVARTERMIMPL, at 195, is the highest code declared in order. Anything that sizes an
     * array from the largest code has to use 198, the FORMATDATE value.
     */
    public static final int INTBINDVARTERMIMPL =195;
    
}
