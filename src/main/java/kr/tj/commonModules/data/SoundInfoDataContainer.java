/*
 * Holds two separate SoundInfoData instances, mic and effect, created eagerly and returned by
 * reference, so callers change them in place.
 */
package kr.tj.commonModules.data;

public class SoundInfoDataContainer {
	private SoundInfoData	_mic	= new SoundInfoData();
	private SoundInfoData	_effect	= new SoundInfoData();
	
	public SoundInfoDataContainer() {
		
	}
	
	public SoundInfoData get_mic() {
		return _mic;
	}
	
	public SoundInfoData get_effect() {
		return _effect;
	}
}
