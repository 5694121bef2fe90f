package com.galmeria.android.kl4d;

public final class R {
    public static final class attr {
        public static final int backgroundColor = 2130771968;
        public static final int keywords = 2130771971;
        public static final int primaryTextColor = 2130771969;
        public static final int refreshInterval = 2130771972;
        public static final int secondaryTextColor = 2130771970;
    }

    public static final class drawable {
        public static final int aesbutton = 2130837504;
        public static final int aesbutton2 = 2130837505;
        public static final int aesbuttoneffect = 2130837506;
        public static final int backbutton = 2130837507;
        public static final int backbutton2 = 2130837508;
        public static final int backbuttoneffect = 2130837509;
        public static final int bg = 2130837510;
        public static final int damacaibanner = 2130837511;
        public static final int damacaibutton = 2130837512;
        public static final int damacaibutton2 = 2130837513;
        public static final int ic_launcher = 2130837514;
        public static final int instabbutton = 2130837515;
        public static final int instabbutton2 = 2130837516;
        public static final int instabbuttoneffect = 2130837517;
        public static final int lasttowerbutton = 2130837518;
        public static final int lasttowerbutton2 = 2130837519;
        public static final int lasttowerbuttoneffect = 2130837520;
        public static final int likebutton = 2130837521;
        public static final int likebutton2 = 2130837522;
        public static final int likebuttoneffect = 2130837523;
        public static final int magnumbanner = 2130837524;
        public static final int magnumbutton = 2130837525;
        public static final int magnumbutton2 = 2130837526;
        public static final int magnumbuttoneffect = 2130837527;
        public static final int phewtickbutton = 2130837528;
        public static final int phewtickbutton2 = 2130837529;
        public static final int phewtickbuttoneffect = 2130837530;
        public static final int pmpbuttoneffect = 2130837531;
        public static final int sexyalbum = 2130837532;
        public static final int sexyalbum2 = 2130837533;
        public static final int sexybuttoneffect = 2130837534;
        public static final int smallicon = 2130837535;
        public static final int smsbutton1 = 2130837536;
        public static final int smsbutton2 = 2130837537;
        public static final int smsbuttoneffect = 2130837538;
        public static final int sportstotobanner = 2130837539;
        public static final int totobutton = 2130837540;
        public static final int totobutton2 = 2130837541;
        public static final int totobuttoneffect = 2130837542;
        public static final int updatebutton1 = 2130837543;
        public static final int updatebutton2 = 2130837544;
        public static final int updatebuttoneffect = 2130837545;
    }

    public static final class id {
        public static final int ad = 2131099660;
        public static final int aesButton = 2131099657;
        public static final int backButton = 2131099662;
        public static final int bottomBar = 2131099695;
        public static final int bottomPrize = 2131099674;
        public static final int c1 = 2131099677;
        public static final int c10 = 2131099694;
        public static final int c2 = 2131099678;
        public static final int c3 = 2131099681;
        public static final int c4 = 2131099682;
        public static final int c5 = 2131099685;
        public static final int c6 = 2131099686;
        public static final int c7 = 2131099689;
        public static final int c8 = 2131099690;
        public static final int c9 = 2131099693;
        public static final int consolationPrizeLabel = 2131099673;
        public static final int dateText = 2131099663;
        public static final int emptyBar = 2131099659;
        public static final int firstPrizeLabel = 2131099666;
        public static final int firstPrizeText = 2131099667;
        public static final int instabButton = 2131099656;
        public static final int likeButton = 2131099655;
        public static final int logoBranding = 2131099649;
        public static final int lowerButtonArea = 2131099696;
        public static final int magnumButton = 2131099652;
        public static final int middleContent = 2131099651;
        public static final int phewtickButton = 2131099658;
        public static final int pmpButton = 2131099654;
        public static final int resultBG = 2131099661;
        public static final int s1 = 2131099675;
        public static final int s10 = 2131099692;
        public static final int s2 = 2131099676;
        public static final int s3 = 2131099679;
        public static final int s4 = 2131099680;
        public static final int s5 = 2131099683;
        public static final int s6 = 2131099684;
        public static final int s7 = 2131099687;
        public static final int s8 = 2131099688;
        public static final int s9 = 2131099691;
        public static final int secondPrizeLabel = 2131099668;
        public static final int secondPrizeText = 2131099669;
        public static final int smsButton = 2131099698;
        public static final int specialPrizeLabel = 2131099672;
        public static final int textBranding = 2131099650;
        public static final int thirdPrizeLabel = 2131099670;
        public static final int thirdPrizeText = 2131099671;
        public static final int topBar = 2131099648;
        public static final int topPrize = 2131099665;
        public static final int totoButton = 2131099653;
        public static final int typeText = 2131099664;
        public static final int updateButton = 2131099697;
    }

    public static final class layout {
        public static final int main = 2130903040;
        public static final int result = 2130903041;
    }

    public static final class raw {
        public static final int alert = 2130968576;
    }

    public static final class string {
        public static final int app_name = 2131034113;
        public static final int hello = 2131034112;
    }

    public static final class styleable {
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        public static final int com_admob_android_ads_AdView_keywords = 3;
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
        public static final int[] com_admob_android_ads_AdView = { R.attr.backgroundColor, R.attr.primaryTextColor, R.attr.secondaryTextColor, R.attr.keywords, R.attr.refreshInterval };
    }
}
