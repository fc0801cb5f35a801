/*
 * Loads and holds every texture, atlas region, nine-patch, frame list, tiled map and audio clip
 * the game uses, as public static fields that any class can read directly. load runs loadMusic and
 * then loadCommon. loadCommon disposes the previous graphics, reloads the tiled backgrounds, then
 * loads the atlases and images in the resolution set by SpaceWars.settings.DEFINITION_QUALITY. It
 * then applies the filter mode from SpaceWars.settings.FILTERING through setFiltering, and finally
 * looks up each region by name. Nine-patch margins are sized from SpaceWars.scale as captured at
 * load time. A reload assigns new objects to the fields, so a reference kept from before the
 * reload still points at a disposed texture.
 */
package com.galbelix.planewars2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.AtlasTmxMapLoader;
import com.badlogic.gdx.maps.tiled.AtlasTmxMapLoader.AtlasTiledMapLoaderParameters;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Used only through static members; there is no instance state and every method works on the
 * shared fields below.
 */
public class Assets {

    /**
     * Copy of SpaceWars.scale taken at the start of loadCommon. Every nine-patch margin is a
     * fraction of it truncated to int, so a later change to SpaceWars.scale has no effect until
     * loadCommon runs again.
     */
    private static float scale;

    //游戏中主要的纹理图集
    public static TextureAtlas spaceWarsAtlas;
    //游戏中GUI相关的纹理图集
    public static TextureAtlas spaceWarsGUIAtlas;
    //云朵的纹理图集
    public static TextureAtlas spaceWarsCloudAtlas;

    //关卡界面的背景图片
    public static Texture missionScreenBg;
    //主菜单的背景
    public static Texture mainMenuBackground;
    /**
     * A standalone Texture, not a TextureAtlas. loadCommon reads it from atlas-hd.png or atlas.png
     * depending on quality, setFiltering filters it and disposeCommon releases it.
     */
    public static Texture atlas;

    /**
     * loadTiledMap fills this with eleven maps in a fixed order that both quality levels share, so
     * index 5 is the river map at either resolution. The list object itself is kept and only
     * cleared and refilled, and it stays empty when DEFINITION_QUALITY matches neither quality
     * constant.
     */
    public static ArrayList<TiledMap> mapBackgrounds = new ArrayList<TiledMap>();

    // Google+ 相关图标
    public static Texture gPLusIcon;
    /**
     * Like gPLusIcon, this field and the next two are read from single files whatever
     * DEFINITION_QUALITY is, but they are filtered and disposed together with the atlases.
     */
    public static Texture gPLusIconGray;
    public static Texture gPlusAchievments;
    public static Texture gPlusLeaderboards;
    // 启动界面背景
    public static Texture splashScreen;
    // 用于调试的矩形
    public static Texture debugRectangle;


    //hintWindow在GUIAtlas中
    public static NinePatch hintWindowGUI;
    /**
     * Read from region "star" of the GUI atlas. Here and in several fields below the field name
     * differs from the region name, so search by the region string when renaming atlas entries.
     */
    public static TextureRegion starGUI;
    public static TextureRegion starMissionMode;
    public static TextureRegion lock;
    public static TextureRegion lockGray;
    public static TextureRegion arrowLeft;
    //垂直灰色线条
    public static TextureRegion verticalGrayLine;
    //白色长方形
    public static TextureRegion whiteRectangle;
    //主菜单底部的条纹
    public static TextureRegion menuDownStripe;
    //游戏标题
    public static TextureRegion planeWarsText;
    //空星
    public static TextureRegion starGray;
    //金色设置按钮
    public static NinePatch goldSettingButton;
    //灰色设置按钮
    public static NinePatch graySettingButton;
    //关卡选择窗口
    public static NinePatch missionWindow;
    //锁定关卡，打不开
    public static NinePatch missionWindowLocked;
    //升级描述窗口
    public static NinePatch upgradeDescriptionWindow;
    //选中的模式图标
    public static TextureRegion modeIconChosen;
    //突然死亡的模式图标
    public static TextureRegion suddenDeathIcon;
    //禁止使用魔法的图标
    public static TextureRegion noMagicIcon;
    //一般模式的图标
    public static TextureRegion normalModeIcon;
    //盲人模式图标
    public static TextureRegion blindModeIcon;
    //双倍模式图标
    public static TextureRegion x2ModeIcon;
    //对号图标
    public static TextureRegion check;
    //人口图标
    public static TextureRegion populationIcon;
    //陨石图标
    public static TextureRegion meteorIcon;
    //飞艇图标
    public static TextureRegion zeppelinIcon;
    //灰色的人口，陨石，飞艇 图标组
    public static TextureRegion populationIconGray;
    /**
     * Gray variants exist for the population, meteor and zeppelin icons and for strength below,
     * but not for the mana pool or the three ship icons.
     */
    public static TextureRegion meteorIconGray;
    public static TextureRegion zeppelinIconGray;
    //力量图标
    public static TextureRegion strengthIcon;
    public static TextureRegion strengthIconGray;
    //法力池图标
    public static TextureRegion manaPoolIcon;
    //速度图标
    public static TextureRegion shipSpeedIcon;
    //武器强度图标
    public static TextureRegion shipPowerIcon;
    //飞机制造速度图标
    public static TextureRegion shipConstructionSpeedIcon;
    //升级等级背景
    public static TextureRegion upgradeLevelBg;
    //选中的升级图标
    public static TextureRegion upgradeIconChosen;
    //升级菜单按钮
    public static NinePatch upgradeMenuButton;
    //非洲第一部分
    public static TextureRegion africaPart1;
    //灰色非洲第一部分
    public static TextureRegion africaPart1Gray;
    //非洲第一部分，Shadow含义是暗阴影
    public static TextureRegion africaPart1Shadow;
    //非洲第二部分
    public static TextureRegion africaPart2;
    //灰色非洲第二部分
    public static TextureRegion africaPart2Gray;
    //非洲第二部分的暗阴影
    public static TextureRegion africaPart2Shadow;
    //非洲第三部分
    public static TextureRegion africaPart3;
    /**
     * Parts 3 and 4 follow the same base, Gray and Shadow pattern as parts 1 and 2, giving twelve
     * africaPart regions, all from the GUI atlas.
     */
    public static TextureRegion africaPart3Gray;
    public static TextureRegion africaPart3Shadow;
    //非洲第四部分
    public static TextureRegion africaPart4;
    public static TextureRegion africaPart4Gray;
    public static TextureRegion africaPart4Shadow;
    //非洲总类按钮
    public static TextureRegion africa;
    //地图上的箭头
    public static TextureRegion atlasArrow1;
    /**
     * atlasArrow1 to atlasArrow4 are looked up one by one. findRegion returns null for a missing
     * name, so a renamed arrow only shows up when it is drawn.
     */
    public static TextureRegion atlasArrow2;
    public static TextureRegion atlasArrow3;
    public static TextureRegion atlasArrow4;
    public static TextureRegion madam;
    //关卡界面上的澳大利亚类别按钮
    public static TextureRegion australia;
    //南北美洲类别按钮
    public static TextureRegion americas;
    //东亚类别按钮
    public static TextureRegion ostasia;
    //欧亚类别按钮
    public static TextureRegion eurasia;
    //后缀为Neutral， 中立的土地
    public static TextureRegion africaNeutral;
    //后缀为White， 被白色占领的土地
    public static TextureRegion africaWhite;
    /**
     * Not every territory has both forms: asiaWhite, australiaWhite and eurasiaWhite have no
     * Neutral field of the same name, while australiaAndNewZealandNeutral and europeAndAsiaNeutral
     * have no White one.
     */
    public static TextureRegion asiaWhite;
    public static TextureRegion australiaAndNewZealandNeutral;
    public static TextureRegion australiaWhite;
    public static TextureRegion eurasiaWhite;
    public static TextureRegion europeAndAsiaNeutral;
    public static TextureRegion indonesiaNeutral;
    public static TextureRegion indonesiaWhite;
    public static TextureRegion madagaskarNeutral;
    public static TextureRegion madagaskarWhite;
    public static TextureRegion northernAmericaAndGreenlandAndGreatBritainNeutral;
    public static TextureRegion northernAmericaAndGreenlandAndGreatBritainWhite;
    public static TextureRegion southAmericaNeutral;
    public static TextureRegion southAmericaWhite;
    //大洋洲的logo图片
    public static TextureRegion oceaniaLogo;
    //东亚的logo图片
    public static TextureRegion ostasiaLogo;
    //欧亚的logo图片
    public static TextureRegion eurasiaLogo;
    //同盟的logo图片
    public static TextureRegion allyLogo;
    //带间隙的白色圆圈
    public static TextureRegion circleWithSpacesWhite;
    //突然袭击模式的图标
    public static TextureRegion suddenStrikeIcon;
    //白色印章条纹
    public static TextureRegion stampStripeWhite;
    //云朵帧序列
    public static Array<TextureAtlas.AtlasRegion> cloudList;
    //云朵帧序列动画
    public static Animation cloudAnimation;
    //云朵
    public static TextureRegion Cloud1;
    /**
     * Each CloudN has a matching CloudShadowN, seven pairs in all, read from spaceWarsCloudAtlas
     * rather than the main atlas.
     */
    public static TextureRegion CloudShadow1;
    public static TextureRegion Cloud2;
    public static TextureRegion CloudShadow2;
    public static TextureRegion Cloud3;
    public static TextureRegion CloudShadow3;
    public static TextureRegion Cloud4;
    public static TextureRegion CloudShadow4;
    public static TextureRegion Cloud5;
    public static TextureRegion CloudShadow5;
    public static TextureRegion Cloud6;
    public static TextureRegion CloudShadow6;
    public static TextureRegion Cloud7;
    public static TextureRegion CloudShadow7;
    //手指提示图片
    public static TextureRegion fingerTip0;
    public static TextureRegion fingerTip1;
    //支援时间的图标
    public static TextureRegion iconTimeBeforeSupportBlue;
    /**
     * One support-timer icon for each of blue, gray, green, red and white, the same colour set the
     * bases, dots and capacity bars use below.
     */
    public static TextureRegion iconTimeBeforeSupportGray;
    public static TextureRegion iconTimeBeforeSupportGreen;
    public static TextureRegion iconTimeBeforeSupportRed;
    public static TextureRegion iconTimeBeforeSupportWhite;
    //能量进度条
    public static NinePatch energyProgressBar;
    //音乐图标
    public static TextureRegion musicIcon;
    public static TextureRegion musicIconGray;
    //白色音符图标
    public static TextureRegion musicNoteIconWhite;
    //能量进度条，开始
    public static TextureRegion energyProgressBarBegin;
    //能量进度条，结尾
    public static TextureRegion energyProgressBarEnd;
    //能量进度条上的火花
    public static TextureRegion energySpark;
    //能量进度条的背景
    public static TextureRegion energyBg;
    //选择百分比的窗口
    public static TextureRegion procentChooseWindow;
    //选择百分比的箭头
    public static TextureRegion procentChooseArrow;
    //白色升级图标
    public static TextureRegion levelUpWhite;
    //提示箭头
    public static TextureRegion hintArrow;
    //提示窗口
    public static NinePatch hintWindow;
    //复选框
    public static TextureRegion checkBoxOn;
    /**
     * The on and off states are separate regions, both read from the in-game atlas rather than the
     * GUI atlas.
     */
    public static TextureRegion checkBoxOff;
    //暂停窗口
    public static NinePatch pauseWindow;
    //暂停窗口上菜单图标
    public static TextureRegion menuIcon;
    //重复图标
    public static TextureRegion repeatIcon;
    //播放图标
    public static TextureRegion playIcon;
    //游戏内选中的图标
    public static TextureRegion gameIconChosen;
    //游戏内的飞艇图标
    public static TextureRegion gameIconZeppelin;
    //游戏内的建造图标
    public static TextureRegion gameIconConstruction;
    //游戏内的力量图标
    public static TextureRegion gameIconPower;
    //游戏内的陨石图标
    public static TextureRegion gameIconMeteor;
    //白色遮罩
    public static TextureRegion whiteMask;
    //游戏内暂停图标
    public static TextureRegion pauseIcon;
    //闹钟，用于游戏界面
    public static TextureRegion clock;
    //灰色飞艇图标
    public static TextureRegion gameIconZeppelinGray;
    //灰色力量图标
    public static TextureRegion gameIconPowerGray;
    //灰色陨石图标
    public static TextureRegion gameIconMeteorGray;
    //灰色建造图标
    public static TextureRegion gameIconConstructionGray;
    //原子护盾
    public static TextureRegion atomShield;
    //宣传基地的阴影
    public static TextureRegion agitationBaseShadow;
    //atomBase基地阴影
    public static TextureRegion atomBaseShadow;
    /**
     * Shadows are colour-independent: there is one region per base type, while the bodies below
     * come in colour variants.
     */
    public static TextureRegion headquartersBaseShadow;
    //心灵感应基地的阴影
    public static TextureRegion telepaticBaseShadow;
    //宣传基地
    public static TextureRegion agitBase;
    /**
     * Colour variants come as a body, a top and a glow for blue, green, red and white, plus a gray
     * glow. Horns, lamp, light and stairs are single uncoloured overlays.
     */
    public static TextureRegion agitBaseBlue;
    public static TextureRegion agitBaseGreen;
    public static TextureRegion agitBaseHorns;
    public static TextureRegion agitBaseLamp;
    public static TextureRegion agitBaseLight;
    public static TextureRegion agitBaseRed;
    public static TextureRegion agitBaseStairs;
    public static TextureRegion agitBaseTop;
    public static TextureRegion agitBaseTopBlue;
    public static TextureRegion agitBaseTopGreen;
    public static TextureRegion agitBaseTopRed;
    public static TextureRegion agitBaseTopWhite;
    public static TextureRegion agitBaseWhite;
    public static TextureRegion blueGlowAgitBase;
    public static TextureRegion grayGlowAgitBase;
    public static TextureRegion greenGlowAgitBase;
    public static TextureRegion redGlowAgitBase;
    public static TextureRegion whiteGlowAgitBase;

    //atomBase
    public static TextureRegion atomBase;
    /**
     * There is a coloured body per side and a separate radar region. No gray body exists, only
     * grayGlowAtomBase below.
     */
    public static TextureRegion atomBaseBlue;
    public static TextureRegion atomBaseGreen;
    public static TextureRegion atomBaseRadar;
    public static TextureRegion atomBaseRed;
    public static TextureRegion atomBaseWhite;

    /**
     * Glow regions include gray, unlike the atom-base bodies above.
     */
    public static TextureRegion blueGlowAtomBase;
    public static TextureRegion grayGlowAtomBase;
    public static TextureRegion greenGlowAtomBase;
    public static TextureRegion redGlowAtomBase;
    public static TextureRegion whiteGlowAtomBase;

    //headQuarters
    public static TextureRegion blueGlowHeadquartersBase;
    /**
     * The headquarters has a gray glow but no gray body region, like the atom base. The telepatic
     * bases below follow the same pattern.
     */
    public static TextureRegion grayGlowHeadquartersBase;
    public static TextureRegion greenGlowHeadquartersBase;
    public static TextureRegion headquartersBase;
    public static TextureRegion headquartersBaseBlue;
    public static TextureRegion headquartersBaseGreen;
    public static TextureRegion headquartersBaseRed;
    public static TextureRegion headquartersBaseWhite;
    /**
     * The five lights, First to Fifth, are each looked up by name rather than through findRegions,
     * so they form no frame list here.
     */
    public static TextureRegion headquartersLightFifth;
    public static TextureRegion headquartersLightFirst;
    public static TextureRegion headquartersLightFourth;
    public static TextureRegion headquartersLightSecond;
    public static TextureRegion headquartersLightThird;
    public static TextureRegion redGlowHeadquartersBase;
    public static TextureRegion whiteGlowHeadquartersBase;

    //心灵感应基地
    public static TextureRegion blueGlowTelepaticBase;
    public static TextureRegion grayGlowTelepaticBase;
    public static TextureRegion greenGlowTelepaticBase;
    public static TextureRegion redGlowTelepaticBase;
    public static TextureRegion telepaticBase;
    public static TextureRegion telepaticBaseBlue;
    public static TextureRegion telepaticBaseGreen;
    public static TextureRegion telepaticBaseRed;
    public static TextureRegion telepaticBaseWhite;
    /**
     * The cannon is split into four separate regions, with telepaticRay as a further region beside
     * them.
     */
    public static TextureRegion telepaticCanonPart1;
    public static TextureRegion telepaticCanonPart2;
    public static TextureRegion telepaticCanonPart3;
    public static TextureRegion telepaticCanonPart4;
    public static TextureRegion telepaticRay;
    public static TextureRegion whiteGlowTelepaticBase;

    //蓝色空军基地
    public static TextureRegion blueGlowSmallAirdrome;
    /**
     * Airdrome regions live in per-colour atlas folders, such as "blue/blueSmallAirdrome". Defense
     * and radar bases have no folder prefix.
     */
    public static TextureRegion blueSmallAirdrome;
    public static TextureRegion blueGlowMiddleAirdrome;
    public static TextureRegion blueMiddleAirdrome;
    public static TextureRegion blueGlowLargeAirdrome;
    public static TextureRegion blueLargeAirdrome;

    //蓝色防御基地和雷达基地
    public static TextureRegion blueGlowDefenseBase;
    public static TextureRegion blueDefenseBase;
    public static TextureRegion blueGlowRadarBase;
    /**
     * Read from region "blueRadar", not "blueRadarBase". The gray, red, white and green radar
     * fields follow the same naming.
     */
    public static TextureRegion blueRadarBase;

    //灰色的空军基地
    public static TextureRegion grayGlowSmallAirdrome;
    /**
     * Read from "neutral/neutralSmallAirdrome": the gray field names map to the neutral folder,
     * and the glow regions keep a gray prefix inside it.
     */
    public static TextureRegion graySmallAirdrome;
    public static TextureRegion grayGlowMiddleAirdrome;
    public static TextureRegion grayMiddleAirdrome;
    public static TextureRegion grayGlowLargeAirdrome;
    public static TextureRegion grayLargeAirdrome;

    public static TextureRegion grayGlowDefenseBase;
    public static TextureRegion grayDefenseBase;
    public static TextureRegion grayGlowRadarBase;
    public static TextureRegion grayRadarBase;

    //红色空军基地
    public static TextureRegion redGlowSmallAirdrome;
    public static TextureRegion redSmallAirdrome;
    public static TextureRegion redGlowMiddleAirdrome;
    public static TextureRegion redMiddleAirdrome;
    public static TextureRegion redGlowLargeAirdrome;
    public static TextureRegion redLargeAirdrome;

    public static TextureRegion redGlowDefenseBase;
    public static TextureRegion redDefenseBase;

    public static TextureRegion redGlowRadarBase;
    public static TextureRegion redRadarBase;

    //白色空军基地
    public static TextureRegion whiteGlowSmallAirdrome;
    public static TextureRegion whiteSmallAirdrome;
    public static TextureRegion whiteGlowMiddleAirdrome;
    public static TextureRegion whiteMiddleAirdrome;
    public static TextureRegion whiteGlowLargeAirdrome;
    public static TextureRegion whiteLargeAirdrome;

    public static TextureRegion whiteGlowDefenseBase;
    public static TextureRegion whiteDefenseBase;
    public static TextureRegion whiteGlowRadarBase;
    public static TextureRegion whiteRadarBase;

    //绿色空军基地
    public static TextureRegion greenGlowSmallAirdrome;
    public static TextureRegion greenSmallAirdrome;
    public static TextureRegion greenGlowMiddleAirdrome;
    public static TextureRegion greenMiddleAirdrome;
    public static TextureRegion greenGlowLargeAirdrome;
    public static TextureRegion greenLargeAirdrome;

    public static TextureRegion greenGlowDefenseBase;
    public static TextureRegion greenDefenseBase;
    public static TextureRegion greenGlowRadarBase;
    public static TextureRegion greenRadarBase;
    //红灯
    public static TextureRegion redLight;
    /**
     * Radar and shadow regions are uncoloured, with one of each per airdrome size shared by all
     * colour sets.
     */
    public static TextureRegion smallAirdromeRadar;
    public static TextureRegion smallAirdromeShadow;
    public static TextureRegion middleAirdromeRadar;
    public static TextureRegion middleAirdromeShadow;
    public static TextureRegion largeAirdromeRadar;
    public static TextureRegion largeAirdromeShadow;
    //防御基地的阴影
    public static TextureRegion defenseBaseShadow;
    //防御基地的攻击动画
    public static Array<TextureAtlas.AtlasRegion> defenseBaseAttackList;
    /**
     * Built from defenseBaseAttackList with 0.07f. The list holds every region named
     * "attack/attack" in the main atlas.
     */
    public static Animation defenseBaseAttackAnimation;
    //防御基地的闪光动画
    public static Array<TextureAtlas.AtlasRegion> defenseBaseFlashList;
    /**
     * Built from the "flash/flash" frames with 0.015f, the smallest value passed to any Animation
     * in loadCommon.
     */
    public static Animation defenseBaseFlashAnimation;
    //防御基地的烟雾
    public static TextureRegion defenseBaseSmoke;
    //各颜色的射程圆圈和圆点
    public static TextureRegion blueFireRadius;
    /**
     * Each colour has a fire-radius region and a dot region, covering blue, gray, green, red and
     * white.
     */
    public static TextureRegion blueDot;
    public static TextureRegion grayFireRadius;
    public static TextureRegion grayDot;
    public static TextureRegion greenFireRadius;
    public static TextureRegion greenDot;
    public static TextureRegion redFireRadius;
    public static TextureRegion redDot;
    public static TextureRegion whiteFireRadius;
    public static TextureRegion whiteDot;
    //雷达天线
    public static TextureRegion antenaRadar;
    //雷达阴影
    public static TextureRegion shadowRadarBase;
    //双叶螺旋桨动画
    public static Array<TextureAtlas.AtlasRegion> duoPropellerList;
    /**
     * The duo and quadro lists both use the region name "propeller" in different folders, and both
     * animations are built with 0.04f.
     */
    public static Animation duoPropellerAnimation;
    //四叶螺旋桨动画
    public static Array<TextureAtlas.AtlasRegion> quadroPropellerList;
    public static Animation quadroPropellerAnimation;
    /**
     * All ten capacity patches, foreground and background for five colours, use a margin of scale
     * * 0.0625f on every side.
     */
    public static NinePatch grayCapacity;
    public static NinePatch grayCapacityBackground;
    public static NinePatch greenCapacity;
    public static NinePatch greenCapacityBackground;
    public static NinePatch redCapacity;
    public static NinePatch redCapacityBackground;
    public static NinePatch whiteCapacity;
    public static NinePatch whiteCapacityBackground;
    public static NinePatch blueCapacity;
    public static NinePatch blueCapacityBackground;
    //圆形背景
    public static TextureRegion roundBackground;
    //游戏图集中的突然袭击图标
    public static TextureRegion suddenStrikeIconGameAtlas;
    //白色删除符号
    public static TextureRegion deleteWhite;
    //升级进度条
    public static NinePatch upgradeProgressBar;
    //升级进度条的背景
    public static NinePatch upgradeProgressBarBackground;
    //可以升级的图标
    public static TextureRegion upgradePossibleIcon;
    /**
     * Every region named "upgradeAnimation/upgradeAnimation". It feeds upgradeAnimation with
     * 0.08f, the same value cloudAnimation uses.
     */
    public static Array<TextureAtlas.AtlasRegion> upgradeList;
    public static Animation upgradeAnimation;
    //蓝色飞机
    public static TextureRegion bluePlane;
    /**
     * Each plane colour has its own shadow region, unlike the zeppelins below, which all share
     * zeppelinShadow.
     */
    public static TextureRegion bluePlaneShadow;
    //绿色飞机
    public static TextureRegion greenPlane;
    public static TextureRegion greenPlaneShadow;
    //白色飞机
    public static TextureRegion whitePlane;
    public static TextureRegion whitePlaneShadow;
    //红色飞机
    public static TextureRegion redPlane;
    public static TextureRegion redPlaneShadow;


    public static TextureRegion zeppelinShadow;
    public static TextureRegion blueZeppelin;
    public static TextureRegion blueGlowZeppelin;
    public static TextureRegion greenZeppelin;
    public static TextureRegion greenGlowZeppelin;
    public static TextureRegion redZeppelin;
    public static TextureRegion redGlowZeppelin;
    public static TextureRegion whiteZeppelin;
    public static TextureRegion whiteGlowZeppelin;
    /**
     * Gray has a body but no glow region, the reverse of the bases, which have a gray glow but no
     * gray body.
     */
    public static TextureRegion grayZeppelin;
    /**
     * 飞艇螺旋桨动画
     */
    public static Array<TextureAtlas.AtlasRegion> zeppelinPropellerList;
    /**
     * Frames come from "propeller/zeppelinPropeller", a different name from the duo and quadro
     * propellers, so the lists never mix. This animation is built with 0.03f.
     */
    public static Animation zeppelinPropellerAnimation;
    //攻击方向箭头
    public static TextureRegion fireDirection;
    //空中爆炸
    public static Array<TextureAtlas.AtlasRegion> aerialExplosionList;
    public static Animation aerialExplosionAnimation;
    //激光
    public static TextureRegion laser;
    //绿色线条
    public static TextureRegion greenLine;
    public static TextureRegion whiteLine;
    //俄语
    public static TextureRegion russian;
    //英语
    public static TextureRegion english;
    //绿色方形按钮
    public static TextureRegion greenSquareButton;
    public static TextureRegion graySquareButton;

    public static AssetManager assetManager;

    /**
     * Both tracks are set to loop as soon as loadMusic creates them, and disposeMusic releases
     * them.
     */
    public static Music meaningOfWar;
    public static Music action;

    /**
     * Short clips are loaded as Sound rather than Music. disposeMusic releases them together with
     * the two tracks.
     */
    public static Sound click;
    public static Sound defeat;
    public static Sound victory;

    /**
     * Sets the min and mag filters of every page texture in the three atlases and of seven
     * standalone textures to Nearest or Linear, according to SpaceWars.settings.FILTERING. Any
     * other value changes nothing. Every one of those fields is dereferenced, so it can only run
     * after loadCommon has assigned them. debugRectangle, splashScreen and the tiled maps are not
     * covered; the maps take their filter in loadTiledMap.
     */
    public static void setFiltering() {
        if (SpaceWars.settings.FILTERING == Settings.FILTERING_NEAREST) {
            // getTextures yields the page textures behind the atlas, so filtering them covers
            // every region cut from those pages.
            Iterator<Texture> it = spaceWarsAtlas.getTextures().iterator();
            while (it.hasNext()) {
                Texture texture = it.next();
                texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
            }
            it = spaceWarsCloudAtlas.getTextures().iterator();
            while (it.hasNext()) {
                Texture texture = it.next();
                texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
            }
            it = spaceWarsGUIAtlas.getTextures().iterator();
            while (it.hasNext()) {
                Texture texture = it.next();
                texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
            }
            missionScreenBg.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
            mainMenuBackground.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
            atlas.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
            gPLusIcon.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
            gPLusIconGray.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
            gPlusAchievments.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
            gPlusLeaderboards.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
        } else if (SpaceWars.settings.FILTERING == Settings.FILTERING_LINEAR) {
            Iterator<Texture> it = spaceWarsAtlas.getTextures().iterator();
            while (it.hasNext()) {
                Texture texture = it.next();
                texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }
            it = spaceWarsCloudAtlas.getTextures().iterator();
            while (it.hasNext()) {
                Texture texture = it.next();
                texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }
            it = spaceWarsGUIAtlas.getTextures().iterator();
            while (it.hasNext()) {
                Texture texture = it.next();
                texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }
            missionScreenBg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            mainMenuBackground.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            atlas.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            gPLusIcon.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            gPLusIconGray.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            gPlusAchievments.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            gPlusLeaderboards.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        }
    }

    /**
     * Full load: audio first, then all graphics. If loadMusic throws, loadCommon never runs.
     * loadCommon does not touch audio, so a quality or filter change can reload graphics by
     * calling loadCommon alone.
     */
    public static void load() {
        loadMusic();
        loadCommon();
    }

    public static void loadMusic() {
        // Releases the previous clips so that a repeated call does not keep the old ones. On the
        // first call every field is null and nothing is released.
        disposeMusic();

        // Gdx.files.internal resolves the path inside the packaged assets. A file that cannot be
        // read makes newMusic throw, and the later clips are then not created.
        meaningOfWar = Gdx.audio.newMusic(Gdx.files.internal("music/MeaningOfWar.mp3"));
        meaningOfWar.setLooping(true);
        action = Gdx.audio.newMusic(Gdx.files.internal("music/action.mp3"));
        action.setLooping(true);

        click = Gdx.audio.newSound(Gdx.files.internal("music/old_click_new_bitrate.mp3"));
        defeat = Gdx.audio.newSound(Gdx.files.internal("music/defeat.mp3"));
        victory = Gdx.audio.newSound(Gdx.files.internal("music/victory.mp3"));
    }

    /**
     * Rebuilds mapBackgrounds from TMX files for the current quality, with map textures filtered
     * as FILTERING says. Earlier maps are disposed first and null entries are skipped. The list
     * stays empty if DEFINITION_QUALITY is neither QUALITY_HD nor QUALITY_2K.
     */
    public static void loadTiledMap() {
        for (TiledMap map : mapBackgrounds) {
            if (map != null) {
                map.dispose();
            }
        }
        // Cleared after disposal so that the list never hands out a disposed map while it is being
        // refilled.
        mapBackgrounds.clear();

        TiledMap sourceMap = null;

        AtlasTiledMapLoaderParameters parameters = new AtlasTiledMapLoaderParameters();
        // Makes the loader apply textureMinFilter and textureMagFilter to the map textures.
        // setFiltering never reaches these textures, so this is the only place their filtering is
        // set.
        parameters.forceTextureFilters = true;
        // An unmatched FILTERING value leaves the loader's default filters in the parameters.
        if (SpaceWars.settings.FILTERING == Settings.FILTERING_NEAREST) {
            parameters.textureMinFilter = TextureFilter.Nearest;
            parameters.textureMagFilter = TextureFilter.Nearest;
        } else if (SpaceWars.settings.FILTERING == Settings.FILTERING_LINEAR) {
            parameters.textureMinFilter = TextureFilter.Linear;
            parameters.textureMagFilter = TextureFilter.Linear;
        }

        // Both branches load the same eleven maps in the same order and differ only in the -hd
        // suffix. Keep them in step, because indexes into mapBackgrounds mean the same background
        // at either quality.
        if (SpaceWars.settings.DEFINITION_QUALITY == Settings.QUALITY_HD) {
            // If a load throws, the exception leaves this method and mapBackgrounds holds only the
            // maps added before it.
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_bg4-hd.tmx", parameters);
            mapBackgrounds.add(sourceMap);
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_desert-hd.tmx", parameters);
            mapBackgrounds.add(sourceMap);
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_bg_sea-hd.tmx", parameters);
            mapBackgrounds.add(sourceMap);
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_bg7-hd.tmx", parameters);
            mapBackgrounds.add(sourceMap);
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_bg0-hd.tmx", parameters);
            mapBackgrounds.add(sourceMap);
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_river-hd.tmx", parameters);
            mapBackgrounds.add(sourceMap);
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_bg6-hd.tmx", parameters);
            mapBackgrounds.add(sourceMap);
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_bg5-hd.tmx", parameters);
            mapBackgrounds.add(sourceMap);
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_bg1-hd.tmx", parameters);
            mapBackgrounds.add(sourceMap);
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_bg2-hd.tmx", parameters);
            mapBackgrounds.add(sourceMap);
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_bg3-hd.tmx", parameters);
            mapBackgrounds.add(sourceMap);
        } else if (SpaceWars.settings.DEFINITION_QUALITY == Settings.QUALITY_2K) {

            // 2K branch: the same file names without the -hd suffix.
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_bg4.tmx", parameters);
            mapBackgrounds.add(sourceMap);
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_desert.tmx", parameters);
            mapBackgrounds.add(sourceMap);
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_bg_sea.tmx", parameters);
            mapBackgrounds.add(sourceMap);
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_bg7.tmx", parameters);
            mapBackgrounds.add(sourceMap);
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_bg0.tmx", parameters);
            mapBackgrounds.add(sourceMap);
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_river.tmx", parameters);
            mapBackgrounds.add(sourceMap);
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_bg6.tmx", parameters);
            mapBackgrounds.add(sourceMap);
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_bg5.tmx", parameters);
            mapBackgrounds.add(sourceMap);
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_bg1.tmx", parameters);
            mapBackgrounds.add(sourceMap);
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_bg2.tmx", parameters);
            mapBackgrounds.add(sourceMap);
            sourceMap = new AtlasTmxMapLoader().load("backgrounds/pw2_bg3.tmx", parameters);
            mapBackgrounds.add(sourceMap);
        }
    }

    public static void loadCommon() {
        // Captured before any nine-patch is built; every margin below reads this copy.
        scale = SpaceWars.scale;

        // Releases the previous atlases and standalone textures so a reload for new settings does
        // not keep the old ones. On the first call the fields are null and every check skips.
        disposeCommon();

        // The tiled maps are reloaded with their own filter parameters, independently of
        // setFiltering below.
        loadTiledMap();

        // Loaded at a single resolution and never passed through setFiltering.
        debugRectangle = new Texture(Gdx.files.internal("debugRectangle.png"));

        // Every later step dereferences these fields, so DEFINITION_QUALITY must be QUALITY_HD or
        // QUALITY_2K when loadCommon runs.
        if (SpaceWars.settings.DEFINITION_QUALITY == Settings.QUALITY_HD) {
            // HD branch: all three atlases and the three large images use the -hd files.
            spaceWarsAtlas = new TextureAtlas(Gdx.files.internal("spaceWarsAtlas-hd.txt"));
            spaceWarsGUIAtlas = new TextureAtlas(Gdx.files.internal("spaceWarsGUIAtlas-hd.txt"));
            spaceWarsCloudAtlas = new TextureAtlas(Gdx.files.internal("spaceWarsCloudAtlas-hd.txt"));

            missionScreenBg = new Texture(Gdx.files.internal("missionScreenBackground-hd.jpg"));
            mainMenuBackground = new Texture(Gdx.files.internal("mainMenuBackground-hd.jpg"));
            atlas = new Texture(Gdx.files.internal("atlas-hd.png"));
        } else if (SpaceWars.settings.DEFINITION_QUALITY == Settings.QUALITY_2K) {
            // 2K branch: the atlases use -2k files, while the three images use unsuffixed names.
            spaceWarsAtlas = new TextureAtlas(Gdx.files.internal("spaceWarsAtlas-2k.txt"));
            spaceWarsGUIAtlas = new TextureAtlas(Gdx.files.internal("spaceWarsGUIAtlas-2k.txt"));
            spaceWarsCloudAtlas = new TextureAtlas(Gdx.files.internal("spaceWarsCloudAtlas-2k.txt"));

            missionScreenBg = new Texture(Gdx.files.internal("missionScreenBackground.jpg"));
            mainMenuBackground = new Texture(Gdx.files.internal("mainMenuBackground.jpg"));
            atlas = new Texture(Gdx.files.internal("atlas.png"));
        }

        // Loaded the same way at both qualities.
        gPLusIcon = new Texture(Gdx.files.internal("gPlusIcon.png"));
        gPLusIconGray = new Texture(Gdx.files.internal("gPlusIconGray.png"));
        gPlusAchievments = new Texture(Gdx.files.internal("gPlusAchievments.png"));
        gPlusLeaderboards = new Texture(Gdx.files.internal("gPlusLeaderboards.png"));

        // Must follow all the texture loads above, because it dereferences each of them. Region
        // lookups do not depend on filtering, so their position after this call is not required.
        setFiltering();

        // NinePatch takes left, right, top and bottom margins. All four are (int)(scale * 0.125f)
        // here, e.g. 8 when scale is 64. The cast truncates any fraction.
        hintWindowGUI = new NinePatch(spaceWarsGUIAtlas.findRegion("hintWindowGUI"), (int) (scale * 0.125f), (int) (scale * 0.125f), (int) (scale * 0.125f), (int) (scale * 0.125f));
        // findRegion returns null for a name the atlas lacks. Plain region fields then stay null
        // until drawn, while a NinePatch built from a missing region throws here during loading.
        starGUI = spaceWarsGUIAtlas.findRegion("star");
        starMissionMode = spaceWarsGUIAtlas.findRegion("starMissionMode");
        lock = spaceWarsGUIAtlas.findRegion("lock");
        lockGray = spaceWarsGUIAtlas.findRegion("lockGray");
        arrowLeft = spaceWarsGUIAtlas.findRegion("arrowLeft");
        verticalGrayLine = spaceWarsGUIAtlas.findRegion("verticalGrayLine");
        whiteRectangle = spaceWarsGUIAtlas.findRegion("whiteRectangle");
        menuDownStripe = spaceWarsGUIAtlas.findRegion("menuDownStripe");
        planeWarsText = spaceWarsGUIAtlas.findRegion("planeWarsText");
        starGray = spaceWarsGUIAtlas.findRegion("starGray");
        // The setting buttons use 0.0625f of scale on each side, which is 4 at scale 64.
        goldSettingButton = new NinePatch(spaceWarsGUIAtlas.findRegion("goldSettingButton"), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f));
        graySettingButton = new NinePatch(spaceWarsGUIAtlas.findRegion("graySettingButton"), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f));
        // Mission windows use 0.075f of scale: at scale 64 that is 4.8, truncated to 4.
        missionWindow = new NinePatch(spaceWarsGUIAtlas.findRegion("missionWindow"), (int) (scale * 0.075f), (int) (scale * 0.075f), (int) (scale * 0.075f), (int) (scale * 0.075f));
        missionWindowLocked = new NinePatch(spaceWarsGUIAtlas.findRegion("missionWindowLocked"), (int) (scale * 0.075f), (int) (scale * 0.075f), (int) (scale * 0.075f), (int) (scale * 0.075f));
        upgradeDescriptionWindow = new NinePatch(spaceWarsGUIAtlas.findRegion("upgradeDescriptionWindow"), (int) (scale * 0.075f), (int) (scale * 0.075f), (int) (scale * 0.075f), (int) (scale * 0.075f));
        modeIconChosen = spaceWarsGUIAtlas.findRegion("modeIconChosen");
        suddenDeathIcon = spaceWarsGUIAtlas.findRegion("suddenDeathIcon");
        noMagicIcon = spaceWarsGUIAtlas.findRegion("noMagicIcon");
        normalModeIcon = spaceWarsGUIAtlas.findRegion("normalModeIcon");
        blindModeIcon = spaceWarsGUIAtlas.findRegion("blindModeIcon");
        x2ModeIcon = spaceWarsGUIAtlas.findRegion("x2ModeIcon");
        check = spaceWarsGUIAtlas.findRegion("check");
        populationIcon = spaceWarsGUIAtlas.findRegion("populationIcon");
        meteorIcon = spaceWarsGUIAtlas.findRegion("meteorIcon");
        zeppelinIcon = spaceWarsGUIAtlas.findRegion("zeppelinIcon");
        populationIconGray = spaceWarsGUIAtlas.findRegion("populationIconGray");
        meteorIconGray = spaceWarsGUIAtlas.findRegion("meteorIconGray");
        zeppelinIconGray = spaceWarsGUIAtlas.findRegion("zeppelinIconGray");
        strengthIcon = spaceWarsGUIAtlas.findRegion("strengthIcon");
        strengthIconGray = spaceWarsGUIAtlas.findRegion("strengthIconGray");
        manaPoolIcon = spaceWarsGUIAtlas.findRegion("manaPoolIcon");
        shipSpeedIcon = spaceWarsGUIAtlas.findRegion("shipSpeedIcon");
        shipPowerIcon = spaceWarsGUIAtlas.findRegion("shipPowerIcon");
        shipConstructionSpeedIcon = spaceWarsGUIAtlas.findRegion("shipConstructionSpeedIcon");
        upgradeLevelBg = spaceWarsGUIAtlas.findRegion("upgradeLevelBg");
        upgradeIconChosen = spaceWarsGUIAtlas.findRegion("upgradeIconChosen");
        // 0.1f of scale gives 6.4 at scale 64, truncated to 6.
        upgradeMenuButton = new NinePatch(spaceWarsGUIAtlas.findRegion("upgradeMenuButton"), (int) (scale * 0.1f), (int) (scale * 0.1f), (int) (scale * 0.1f), (int) (scale * 0.1f));

        africaPart1 = spaceWarsGUIAtlas.findRegion("africaPart1");
        africaPart1Gray = spaceWarsGUIAtlas.findRegion("africaPart1Gray");
        africaPart1Shadow = spaceWarsGUIAtlas.findRegion("africaPart1Shadow");
        africaPart2 = spaceWarsGUIAtlas.findRegion("africaPart2");
        africaPart2Gray = spaceWarsGUIAtlas.findRegion("africaPart2Gray");
        africaPart2Shadow = spaceWarsGUIAtlas.findRegion("africaPart2Shadow");
        africaPart3 = spaceWarsGUIAtlas.findRegion("africaPart3");
        africaPart3Gray = spaceWarsGUIAtlas.findRegion("africaPart3Gray");
        africaPart3Shadow = spaceWarsGUIAtlas.findRegion("africaPart3Shadow");
        africaPart4 = spaceWarsGUIAtlas.findRegion("africaPart4");
        africaPart4Gray = spaceWarsGUIAtlas.findRegion("africaPart4Gray");
        africaPart4Shadow = spaceWarsGUIAtlas.findRegion("africaPart4Shadow");

        madam = spaceWarsGUIAtlas.findRegion("madam");
        atlasArrow1 = spaceWarsGUIAtlas.findRegion("atlasArrow1");
        atlasArrow2 = spaceWarsGUIAtlas.findRegion("atlasArrow2");
        atlasArrow3 = spaceWarsGUIAtlas.findRegion("atlasArrow3");
        atlasArrow4 = spaceWarsGUIAtlas.findRegion("atlasArrow4");
        australia = spaceWarsGUIAtlas.findRegion("australia");
        americas = spaceWarsGUIAtlas.findRegion("americas");
        africa = spaceWarsGUIAtlas.findRegion("africa");
        ostasia = spaceWarsGUIAtlas.findRegion("ostasia");
        eurasia = spaceWarsGUIAtlas.findRegion("eurasia");

        africaNeutral = spaceWarsGUIAtlas.findRegion("africaNeutral");
        africaWhite = spaceWarsGUIAtlas.findRegion("africaWhite");
        asiaWhite = spaceWarsGUIAtlas.findRegion("asiaWhite");
        australiaAndNewZealandNeutral = spaceWarsGUIAtlas.findRegion("australiaAndNewZealandNeutral");
        australiaWhite = spaceWarsGUIAtlas.findRegion("australiaWhite");
        eurasiaWhite = spaceWarsGUIAtlas.findRegion("eurasiaWhite");
        europeAndAsiaNeutral = spaceWarsGUIAtlas.findRegion("europeAndAsiaNeutral");
        indonesiaNeutral = spaceWarsGUIAtlas.findRegion("indonesiaNeutral");
        indonesiaWhite = spaceWarsGUIAtlas.findRegion("indonesiaWhite");
        madagaskarNeutral = spaceWarsGUIAtlas.findRegion("madagaskarNeutral");
        madagaskarWhite = spaceWarsGUIAtlas.findRegion("madagaskarWhite");
        northernAmericaAndGreenlandAndGreatBritainNeutral = spaceWarsGUIAtlas.findRegion("northernAmericaAndGreenlandAndGreatBritainNeutral");
        northernAmericaAndGreenlandAndGreatBritainWhite = spaceWarsGUIAtlas.findRegion("northernAmericaAndGreenlandAndGreatBritainWhite");
        southAmericaNeutral = spaceWarsGUIAtlas.findRegion("southAmericaNeutral");
        southAmericaWhite = spaceWarsGUIAtlas.findRegion("southAmericaWhite");
        oceaniaLogo = spaceWarsGUIAtlas.findRegion("oceaniaLogo");
        ostasiaLogo = spaceWarsGUIAtlas.findRegion("ostasiaLogo");
        eurasiaLogo = spaceWarsGUIAtlas.findRegion("eurasiaLogo");
        allyLogo = spaceWarsGUIAtlas.findRegion("allyLogo");

        circleWithSpacesWhite = spaceWarsGUIAtlas.findRegion("circleWithSpacesWhite");
        suddenStrikeIcon = spaceWarsGUIAtlas.findRegion("suddenStrikeIcon");

        stampStripeWhite = spaceWarsGUIAtlas.findRegion("stampStripeWhite");

        // findRegions collects every region named "second/cloud" in the cloud atlas, ordered by
        // region index rather than by anything in this code. An absent name yields an empty array.
        cloudList = spaceWarsCloudAtlas.findRegions("second/cloud");
        // Built right after its list; the 0.08f argument is the same one upgradeAnimation uses.
        cloudAnimation = new Animation(0.08f, cloudList);

        // Static clouds and their shadows are looked up individually from the cloud atlas, not as
        // a frame list.
        Cloud1 = spaceWarsCloudAtlas.findRegion("Cloud1");
        CloudShadow1 = spaceWarsCloudAtlas.findRegion("CloudShadow1");
        Cloud2 = spaceWarsCloudAtlas.findRegion("Cloud2");
        CloudShadow2 = spaceWarsCloudAtlas.findRegion("CloudShadow2");
        Cloud3 = spaceWarsCloudAtlas.findRegion("Cloud3");
        CloudShadow3 = spaceWarsCloudAtlas.findRegion("CloudShadow3");
        Cloud4 = spaceWarsCloudAtlas.findRegion("Cloud4");
        CloudShadow4 = spaceWarsCloudAtlas.findRegion("CloudShadow4");
        Cloud5 = spaceWarsCloudAtlas.findRegion("Cloud5");
        CloudShadow5 = spaceWarsCloudAtlas.findRegion("CloudShadow5");
        Cloud6 = spaceWarsCloudAtlas.findRegion("Cloud6");
        CloudShadow6 = spaceWarsCloudAtlas.findRegion("CloudShadow6");
        Cloud7 = spaceWarsCloudAtlas.findRegion("Cloud7");
        CloudShadow7 = spaceWarsCloudAtlas.findRegion("CloudShadow7");

        // From here to the end of the method, every lookup reads spaceWarsAtlas.
        fingerTip0 = spaceWarsAtlas.findRegion("fingerTip0");
        fingerTip1 = spaceWarsAtlas.findRegion("fingerTip1");
        iconTimeBeforeSupportBlue = spaceWarsAtlas.findRegion("iconTimeBeforeSupportBlue");
        iconTimeBeforeSupportGray = spaceWarsAtlas.findRegion("iconTimeBeforeSupportGray");
        iconTimeBeforeSupportGreen = spaceWarsAtlas.findRegion("iconTimeBeforeSupportGreen");
        iconTimeBeforeSupportRed = spaceWarsAtlas.findRegion("iconTimeBeforeSupportRed");
        iconTimeBeforeSupportWhite = spaceWarsAtlas.findRegion("iconTimeBeforeSupportWhite");
        // Only the right margin is set, because the arguments are left, right, top and bottom. The
        // rightmost (int)(0.15f * scale) pixels keep their width and the rest stretches; at scale
        // 64 that is 9.6, truncated to 9.
        energyProgressBar = new NinePatch(spaceWarsAtlas.findRegion("energyProgressBar"), 0, (int) (0.15f * scale), 0, 0);
        musicIcon = spaceWarsAtlas.findRegion("musicIcon");
        musicIconGray = spaceWarsAtlas.findRegion("musicIconGray");
        musicNoteIconWhite = spaceWarsAtlas.findRegion("musicNoteIconWhite");
        energyProgressBarBegin = spaceWarsAtlas.findRegion("energyProgressBarBegin");
        energyProgressBarEnd = spaceWarsAtlas.findRegion("energyProgressBarEnd");
        energySpark = spaceWarsAtlas.findRegion("energySpark");
        energyBg = spaceWarsAtlas.findRegion("energyBg");
        procentChooseWindow = spaceWarsAtlas.findRegion("procentChooseWindow");
        procentChooseArrow = spaceWarsAtlas.findRegion("procentChooseArrow");
        levelUpWhite = spaceWarsAtlas.findRegion("levelUpWhite");
        hintArrow = spaceWarsAtlas.findRegion("hintArrow");
        // Same 0.125f margins as hintWindowGUI, but read from the in-game atlas, so the two
        // windows come from different regions.
        hintWindow = new NinePatch(spaceWarsAtlas.findRegion("hintWindow"), (int) (scale * 0.125f), (int) (scale * 0.125f), (int) (scale * 0.125f), (int) (scale * 0.125f));
        checkBoxOn = spaceWarsAtlas.findRegion("checkBoxOn");
        checkBoxOff = spaceWarsAtlas.findRegion("checkBoxOff");
        // The largest margin in the method, 0.375f of scale, which is 24 on every side at scale
        // 64. A stretchable middle exists only when the region is wider and taller than 48 pixels
        // at that scale.
        pauseWindow = new NinePatch(spaceWarsAtlas.findRegion("pauseWindow"), (int) (0.375f * scale), (int) (0.375f * scale), (int) (0.375f * scale), (int) (0.375f * scale));
        menuIcon = spaceWarsAtlas.findRegion("menuIcon");
        repeatIcon = spaceWarsAtlas.findRegion("repeatIcon");
        playIcon = spaceWarsAtlas.findRegion("playIcon");
        gameIconChosen = spaceWarsAtlas.findRegion("gameIconChosen");
        gameIconZeppelin = spaceWarsAtlas.findRegion("gameIconZeppelin");
        gameIconConstruction = spaceWarsAtlas.findRegion("gameIconConstruction");
        gameIconPower = spaceWarsAtlas.findRegion("gameIconPower");
        gameIconMeteor = spaceWarsAtlas.findRegion("gameIconMeteor");
        whiteMask = spaceWarsAtlas.findRegion("whiteMask");
        pauseIcon = spaceWarsAtlas.findRegion("pauseIcon");
        clock = spaceWarsAtlas.findRegion("clock");
        gameIconZeppelinGray = spaceWarsAtlas.findRegion("gameIconZeppelinGray");
        gameIconPowerGray = spaceWarsAtlas.findRegion("gameIconPowerGray");
        gameIconMeteorGray = spaceWarsAtlas.findRegion("gameIconMeteorGray");
        gameIconConstructionGray = spaceWarsAtlas.findRegion("gameIconConstructionGray");
        atomShield = spaceWarsAtlas.findRegion("atomShield");
        agitationBaseShadow = spaceWarsAtlas.findRegion("agitationBaseShadow");
        atomBaseShadow = spaceWarsAtlas.findRegion("atomBaseShadow");
        headquartersBaseShadow = spaceWarsAtlas.findRegion("headquartersBaseShadow");
        telepaticBaseShadow = spaceWarsAtlas.findRegion("telepaticBaseShadow");
        agitBase = spaceWarsAtlas.findRegion("agitBase");
        agitBaseBlue = spaceWarsAtlas.findRegion("agitBaseBlue");
        agitBaseGreen = spaceWarsAtlas.findRegion("agitBaseGreen");
        agitBaseHorns = spaceWarsAtlas.findRegion("agitBaseHorns");
        agitBaseLamp = spaceWarsAtlas.findRegion("agitBaseLamp");
        agitBaseLight = spaceWarsAtlas.findRegion("agitBaseLight");
        agitBaseRed = spaceWarsAtlas.findRegion("agitBaseRed");
        agitBaseStairs = spaceWarsAtlas.findRegion("agitBaseStairs");
        agitBaseTop = spaceWarsAtlas.findRegion("agitBaseTop");
        agitBaseTopBlue = spaceWarsAtlas.findRegion("agitBaseTopBlue");
        agitBaseTopGreen = spaceWarsAtlas.findRegion("agitBaseTopGreen");
        agitBaseTopRed = spaceWarsAtlas.findRegion("agitBaseTopRed");
        agitBaseTopWhite = spaceWarsAtlas.findRegion("agitBaseTopWhite");
        agitBaseWhite = spaceWarsAtlas.findRegion("agitBaseWhite");
        blueGlowAgitBase = spaceWarsAtlas.findRegion("blueGlowAgitBase");
        grayGlowAgitBase = spaceWarsAtlas.findRegion("grayGlowAgitBase");
        greenGlowAgitBase = spaceWarsAtlas.findRegion("greenGlowAgitBase");
        redGlowAgitBase = spaceWarsAtlas.findRegion("redGlowAgitBase");
        whiteGlowAgitBase = spaceWarsAtlas.findRegion("whiteGlowAgitBase");
        atomBase = spaceWarsAtlas.findRegion("atomBase");
        atomBaseBlue = spaceWarsAtlas.findRegion("atomBaseBlue");
        atomBaseGreen = spaceWarsAtlas.findRegion("atomBaseGreen");
        atomBaseRadar = spaceWarsAtlas.findRegion("atomBaseRadar");
        atomBaseRed = spaceWarsAtlas.findRegion("atomBaseRed");
        atomBaseWhite = spaceWarsAtlas.findRegion("atomBaseWhite");
        blueGlowAtomBase = spaceWarsAtlas.findRegion("blueGlowAtomBase");
        grayGlowAtomBase = spaceWarsAtlas.findRegion("grayGlowAtomBase");
        greenGlowAtomBase = spaceWarsAtlas.findRegion("greenGlowAtomBase");
        redGlowAtomBase = spaceWarsAtlas.findRegion("redGlowAtomBase");
        whiteGlowAtomBase = spaceWarsAtlas.findRegion("whiteGlowAtomBase");
        blueGlowHeadquartersBase = spaceWarsAtlas.findRegion("blueGlowHeadquartersBase");
        grayGlowHeadquartersBase = spaceWarsAtlas.findRegion("grayGlowHeadquartersBase");
        greenGlowHeadquartersBase = spaceWarsAtlas.findRegion("greenGlowHeadquartersBase");
        headquartersBase = spaceWarsAtlas.findRegion("headquartersBase");
        headquartersBaseBlue = spaceWarsAtlas.findRegion("headquartersBaseBlue");
        headquartersBaseGreen = spaceWarsAtlas.findRegion("headquartersBaseGreen");
        headquartersBaseRed = spaceWarsAtlas.findRegion("headquartersBaseRed");
        headquartersBaseWhite = spaceWarsAtlas.findRegion("headquartersBaseWhite");
        headquartersLightFifth = spaceWarsAtlas.findRegion("headquartersLightFifth");
        headquartersLightFirst = spaceWarsAtlas.findRegion("headquartersLightFirst");
        headquartersLightFourth = spaceWarsAtlas.findRegion("headquartersLightFourth");
        headquartersLightSecond = spaceWarsAtlas.findRegion("headquartersLightSecond");
        headquartersLightThird = spaceWarsAtlas.findRegion("headquartersLightThird");
        redGlowHeadquartersBase = spaceWarsAtlas.findRegion("redGlowHeadquartersBase");
        whiteGlowHeadquartersBase = spaceWarsAtlas.findRegion("whiteGlowHeadquartersBase");
        blueGlowTelepaticBase = spaceWarsAtlas.findRegion("blueGlowTelepaticBase");
        grayGlowTelepaticBase = spaceWarsAtlas.findRegion("grayGlowTelepaticBase");
        greenGlowTelepaticBase = spaceWarsAtlas.findRegion("greenGlowTelepaticBase");
        redGlowTelepaticBase = spaceWarsAtlas.findRegion("redGlowTelepaticBase");
        telepaticBase = spaceWarsAtlas.findRegion("telepaticBase");
        telepaticBaseBlue = spaceWarsAtlas.findRegion("telepaticBaseBlue");
        telepaticBaseGreen = spaceWarsAtlas.findRegion("telepaticBaseGreen");
        telepaticBaseRed = spaceWarsAtlas.findRegion("telepaticBaseRed");
        telepaticBaseWhite = spaceWarsAtlas.findRegion("telepaticBaseWhite");
        telepaticCanonPart1 = spaceWarsAtlas.findRegion("telepaticCanonPart1");
        telepaticCanonPart2 = spaceWarsAtlas.findRegion("telepaticCanonPart2");
        telepaticCanonPart3 = spaceWarsAtlas.findRegion("telepaticCanonPart3");
        telepaticCanonPart4 = spaceWarsAtlas.findRegion("telepaticCanonPart4");
        telepaticRay = spaceWarsAtlas.findRegion("telepaticRay");
        whiteGlowTelepaticBase = spaceWarsAtlas.findRegion("whiteGlowTelepaticBase");
        // Airdromes are read from per-colour folders, while the defense and radar bases just after
        // them are not.
        blueGlowSmallAirdrome = spaceWarsAtlas.findRegion("blue/blueGlowSmallAirdrome");
        blueSmallAirdrome = spaceWarsAtlas.findRegion("blue/blueSmallAirdrome");
        blueGlowMiddleAirdrome = spaceWarsAtlas.findRegion("blue/blueGlowMiddleAirdrome");
        blueMiddleAirdrome = spaceWarsAtlas.findRegion("blue/blueMiddleAirdrome");
        blueGlowLargeAirdrome = spaceWarsAtlas.findRegion("blue/blueGlowLargeAirdrome");
        blueLargeAirdrome = spaceWarsAtlas.findRegion("blue/blueLargeAirdrome");
        blueGlowDefenseBase = spaceWarsAtlas.findRegion("blueGlowDefenseBase");
        blueDefenseBase = spaceWarsAtlas.findRegion("blueDefenseBase");
        blueGlowRadarBase = spaceWarsAtlas.findRegion("blueGlowRadarBase");
        // The field ends in RadarBase but the region is "blueRadar". Each colour follows this
        // naming.
        blueRadarBase = spaceWarsAtlas.findRegion("blueRadar");
        // The gray set reads the "neutral/" folder: glow regions keep the gray prefix, and bodies
        // use the neutral prefix.
        grayGlowSmallAirdrome = spaceWarsAtlas.findRegion("neutral/grayGlowSmallAirdrome");
        graySmallAirdrome = spaceWarsAtlas.findRegion("neutral/neutralSmallAirdrome");
        grayGlowMiddleAirdrome = spaceWarsAtlas.findRegion("neutral/grayGlowMiddleAirdrome");
        grayMiddleAirdrome = spaceWarsAtlas.findRegion("neutral/neutralMiddleAirdrome");
        grayGlowLargeAirdrome = spaceWarsAtlas.findRegion("neutral/grayGlowLargeAirdrome");
        grayLargeAirdrome = spaceWarsAtlas.findRegion("neutral/neutralLargeAirdrome");
        grayGlowDefenseBase = spaceWarsAtlas.findRegion("grayGlowDefenseBase");
        grayDefenseBase = spaceWarsAtlas.findRegion("grayDefenseBase");
        grayGlowRadarBase = spaceWarsAtlas.findRegion("grayGlowRadarBase");
        grayRadarBase = spaceWarsAtlas.findRegion("grayRadar");
        redGlowSmallAirdrome = spaceWarsAtlas.findRegion("red/redGlowSmallAirdrome");
        redSmallAirdrome = spaceWarsAtlas.findRegion("red/redSmallAirdrome");
        redGlowMiddleAirdrome = spaceWarsAtlas.findRegion("red/redGlowMiddleAirdrome");
        redMiddleAirdrome = spaceWarsAtlas.findRegion("red/redMiddleAirdrome");
        redGlowLargeAirdrome = spaceWarsAtlas.findRegion("red/redGlowLargeAirdrome");
        redLargeAirdrome = spaceWarsAtlas.findRegion("red/redLargeAirdrome");
        redGlowDefenseBase = spaceWarsAtlas.findRegion("redGlowDefenseBase");
        redDefenseBase = spaceWarsAtlas.findRegion("redDefenseBase");
        redGlowRadarBase = spaceWarsAtlas.findRegion("redGlowRadarBase");
        redRadarBase = spaceWarsAtlas.findRegion("redRadar");
        whiteGlowSmallAirdrome = spaceWarsAtlas.findRegion("white/whiteGlowSmallAirdrome");
        whiteSmallAirdrome = spaceWarsAtlas.findRegion("white/whiteSmallAirdrome");
        whiteGlowMiddleAirdrome = spaceWarsAtlas.findRegion("white/whiteGlowMiddleAirdrome");
        whiteMiddleAirdrome = spaceWarsAtlas.findRegion("white/whiteMiddleAirdrome");
        whiteGlowLargeAirdrome = spaceWarsAtlas.findRegion("white/whiteGlowLargeAirdrome");
        whiteLargeAirdrome = spaceWarsAtlas.findRegion("white/whiteLargeAirdrome");
        whiteGlowDefenseBase = spaceWarsAtlas.findRegion("whiteGlowDefenseBase");
        whiteDefenseBase = spaceWarsAtlas.findRegion("whiteDefenseBase");
        whiteGlowRadarBase = spaceWarsAtlas.findRegion("whiteGlowRadarBase");
        whiteRadarBase = spaceWarsAtlas.findRegion("whiteRadar");
        greenGlowSmallAirdrome = spaceWarsAtlas.findRegion("green/greenGlowSmallAirdrome");
        greenSmallAirdrome = spaceWarsAtlas.findRegion("green/greenSmallAirdrome");
        greenGlowMiddleAirdrome = spaceWarsAtlas.findRegion("green/greenGlowMiddleAirdrome");
        greenMiddleAirdrome = spaceWarsAtlas.findRegion("green/greenMiddleAirdrome");
        greenGlowLargeAirdrome = spaceWarsAtlas.findRegion("green/greenGlowLargeAirdrome");
        greenLargeAirdrome = spaceWarsAtlas.findRegion("green/greenLargeAirdrome");
        greenGlowDefenseBase = spaceWarsAtlas.findRegion("greenGlowDefenseBase");
        greenDefenseBase = spaceWarsAtlas.findRegion("greenDefenseBase");
        greenGlowRadarBase = spaceWarsAtlas.findRegion("greenGlowRadarBase");
        greenRadarBase = spaceWarsAtlas.findRegion("greenRadar");
        // Read from a "redLights/" folder as a single region, not as a frame list.
        redLight = spaceWarsAtlas.findRegion("redLights/redLight");
        smallAirdromeRadar = spaceWarsAtlas.findRegion("smallAirdromeRadar");
        smallAirdromeShadow = spaceWarsAtlas.findRegion("smallAirdromeShadow");
        middleAirdromeRadar = spaceWarsAtlas.findRegion("middleAirdromeRadar");
        middleAirdromeShadow = spaceWarsAtlas.findRegion("middleAirdromeShadow");
        largeAirdromeRadar = spaceWarsAtlas.findRegion("largeAirdromeRadar");
        largeAirdromeShadow = spaceWarsAtlas.findRegion("largeAirdromeShadow");
        defenseBaseShadow = spaceWarsAtlas.findRegion("defenseBaseShadow");
        // Each frame list is built just before its animation, and the animation takes the list
        // created here.
        defenseBaseAttackList = spaceWarsAtlas.findRegions("attack/attack");
        defenseBaseAttackAnimation = new Animation(0.07f, defenseBaseAttackList);
        defenseBaseFlashList = spaceWarsAtlas.findRegions("flash/flash");
        defenseBaseFlashAnimation = new Animation(0.015f, defenseBaseFlashList);
        // A single region, even though it sits in a "smoke/" folder like the frame-list folders
        // around it.
        defenseBaseSmoke = spaceWarsAtlas.findRegion("smoke/smoke");
        blueFireRadius = spaceWarsAtlas.findRegion("blueFireRadius");
        blueDot = spaceWarsAtlas.findRegion("blueDot");
        grayFireRadius = spaceWarsAtlas.findRegion("grayFireRadius");
        grayDot = spaceWarsAtlas.findRegion("grayDot");
        greenFireRadius = spaceWarsAtlas.findRegion("greenFireRadius");
        greenDot = spaceWarsAtlas.findRegion("greenDot");
        redFireRadius = spaceWarsAtlas.findRegion("redFireRadius");
        redDot = spaceWarsAtlas.findRegion("redDot");
        whiteFireRadius = spaceWarsAtlas.findRegion("whiteFireRadius");
        whiteDot = spaceWarsAtlas.findRegion("whiteDot");
        antenaRadar = spaceWarsAtlas.findRegion("antenaRadar");
        shadowRadarBase = spaceWarsAtlas.findRegion("shadowRadarBase");
        // Duo and quadro propellers share the name "propeller" but differ by folder, so each list
        // holds only its own frames.
        duoPropellerList = spaceWarsAtlas.findRegions("duo/propeller");
        duoPropellerAnimation = new Animation(0.04f, duoPropellerList);
        quadroPropellerList = spaceWarsAtlas.findRegions("quadro/propeller");
        quadroPropellerAnimation = new Animation(0.04f, quadroPropellerList);
        // The ten capacity patches all use 0.0625f of scale on each side, 4 at scale 64.
        grayCapacity = new NinePatch(spaceWarsAtlas.findRegion("grayCapacity"), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f));
        grayCapacityBackground = new NinePatch(spaceWarsAtlas.findRegion("grayCapacityBackground"), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f));
        greenCapacity = new NinePatch(spaceWarsAtlas.findRegion("greenCapacity"), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f));
        greenCapacityBackground = new NinePatch(spaceWarsAtlas.findRegion("greenCapacityBackground"), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f));
        redCapacity = new NinePatch(spaceWarsAtlas.findRegion("redCapacity"), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f));
        redCapacityBackground = new NinePatch(spaceWarsAtlas.findRegion("redCapacityBackground"), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f));
        whiteCapacity = new NinePatch(spaceWarsAtlas.findRegion("whiteCapacity"), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f));
        whiteCapacityBackground = new NinePatch(spaceWarsAtlas.findRegion("whiteCapacityBackground"), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f));
        blueCapacity = new NinePatch(spaceWarsAtlas.findRegion("blueCapacity"), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f));
        blueCapacityBackground = new NinePatch(spaceWarsAtlas.findRegion("blueCapacityBackground"), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f), (int) (scale * 0.0625f));
        roundBackground = spaceWarsAtlas.findRegion("roundBackground");
        suddenStrikeIconGameAtlas = spaceWarsAtlas.findRegion("suddenStrikeIconGameAtlas");
        deleteWhite = spaceWarsAtlas.findRegion("deleteWhite");
        // 0.09375f of scale, which is exactly 6 at scale 64, for both the bar and its background.
        upgradeProgressBar = new NinePatch(spaceWarsAtlas.findRegion("upgradeProgressBar"), (int) (scale * 0.09375f), (int) (scale * 0.09375f), (int) (scale * 0.09375f), (int) (scale * 0.09375f));
        upgradeProgressBarBackground = new NinePatch(spaceWarsAtlas.findRegion("upgradeProgressBarBackground"), (int) (scale * 0.09375f), (int) (scale * 0.09375f), (int) (scale * 0.09375f), (int) (scale * 0.09375f));
        upgradePossibleIcon = spaceWarsAtlas.findRegion("upgradePossibleIcon");
        upgradeList = spaceWarsAtlas.findRegions("upgradeAnimation/upgradeAnimation");
        upgradeAnimation = new Animation(0.08f, upgradeList);
        bluePlane = spaceWarsAtlas.findRegion("bluePlane");
        bluePlaneShadow = spaceWarsAtlas.findRegion("bluePlaneShadow");
        greenPlane = spaceWarsAtlas.findRegion("greenPlane");
        greenPlaneShadow = spaceWarsAtlas.findRegion("greenPlaneShadow");
        whitePlane = spaceWarsAtlas.findRegion("whitePlane");
        whitePlaneShadow = spaceWarsAtlas.findRegion("whitePlaneShadow");
        redPlane = spaceWarsAtlas.findRegion("redPlane");
        redPlaneShadow = spaceWarsAtlas.findRegion("redPlaneShadow");
        zeppelinShadow = spaceWarsAtlas.findRegion("zeppelinShadow");
        blueZeppelin = spaceWarsAtlas.findRegion("blueZeppelin");
        blueGlowZeppelin = spaceWarsAtlas.findRegion("blueGlowZeppelin");
        greenZeppelin = spaceWarsAtlas.findRegion("greenZeppelin");
        greenGlowZeppelin = spaceWarsAtlas.findRegion("greenGlowZeppelin");
        redZeppelin = spaceWarsAtlas.findRegion("redZeppelin");
        redGlowZeppelin = spaceWarsAtlas.findRegion("redGlowZeppelin");
        whiteZeppelin = spaceWarsAtlas.findRegion("whiteZeppelin");
        whiteGlowZeppelin = spaceWarsAtlas.findRegion("whiteGlowZeppelin");
        grayZeppelin = spaceWarsAtlas.findRegion("grayZeppelin");
        zeppelinPropellerList = spaceWarsAtlas.findRegions("propeller/zeppelinPropeller");
        zeppelinPropellerAnimation = new Animation(0.03f, zeppelinPropellerList);
        // fireDirection reads region "greenArrow"; the field name and region name differ.
        fireDirection = spaceWarsAtlas.findRegion("greenArrow");
        // No folder prefix here: every region named "aerialExplosion" becomes a frame.
        aerialExplosionList = spaceWarsAtlas.findRegions("aerialExplosion");
        aerialExplosionAnimation = new Animation(0.04f, aerialExplosionList);
        laser = spaceWarsAtlas.findRegion("laser");
        greenLine = spaceWarsAtlas.findRegion("greenLine");
        whiteLine = spaceWarsAtlas.findRegion("whiteLine");
        russian = spaceWarsAtlas.findRegion("russian");
        english = spaceWarsAtlas.findRegion("english");
        greenSquareButton = spaceWarsAtlas.findRegion("greenSquareButton");
        graySquareButton = spaceWarsAtlas.findRegion("graySquareButton");

    }

    /**
     * Releases graphics, then audio. mapBackgrounds is not touched here; its maps are disposed
     * only at the start of loadTiledMap.
     */
    public static void dispose() {
        disposeCommon();

        disposeMusic();
    }

    /**
     * Each dispose is guarded by a null check, so this can run before anything is loaded. The
     * fields keep their references afterwards, and regions and nine-patches built from the atlases
     * still point at the released textures until loadCommon reassigns them.
     */
    public static void disposeCommon() {
        if (spaceWarsAtlas != null) spaceWarsAtlas.dispose();
        if (spaceWarsCloudAtlas != null) spaceWarsCloudAtlas.dispose();
        if (spaceWarsGUIAtlas != null) spaceWarsGUIAtlas.dispose();
        if (missionScreenBg != null) missionScreenBg.dispose();
        if (mainMenuBackground != null) mainMenuBackground.dispose();
        if (atlas != null) atlas.dispose();
        if (gPLusIcon != null) gPLusIcon.dispose();
        if (gPLusIconGray != null) gPLusIconGray.dispose();
        if (gPlusAchievments != null) gPlusAchievments.dispose();
        if (gPlusLeaderboards != null) gPlusLeaderboards.dispose();
        // Released here as well, though loadCommon never assigns it.
        if (splashScreen != null) splashScreen.dispose();
        if (debugRectangle != null) debugRectangle.dispose();
    }

    /**
     * The null checks let this run before loadMusic has been called. As with disposeCommon, the
     * fields keep pointing at the disposed clips until loadMusic assigns new ones.
     */
    public static void disposeMusic() {
        if (meaningOfWar != null) meaningOfWar.dispose();
        if (action != null) action.dispose();
        if (click != null) click.dispose();
        if (defeat != null) defeat.dispose();
        if (victory != null) victory.dispose();
    }

}
