package kr.co.galnetra.module.cardmaker.db;

public class CardMakerDB {
	private CardMakerDB() {}
	
	/**
	 * File name handed to SQLiteOpenHelper; changing it opens a new, empty database.
	 */
	public static final String CARDMAKER_DB = "CardMakerDB.sqlite";

	public static final class CardTable {
		public static final String CARD_TABLE = "CardTable";                    //카드 List 테이블
		public static final String CARD_IDX = "card_idx";						//카드 현재 인덱스
		public static final String CARD_PHOTO_PATH = "card_photo_path";			//카드 사진 저장 경로
		public static final String CARD_PHOTO_REGDATE = "regdate";				//카드 사진 등록날짜
	}
}
