package com.braneren.rrmj.society.parcel;

/**
 * 明星参演的剧
 */
public class SeriesView4ActorParcel extends TitleCoverParcel {
}
