/*
 * Groups two separate SoundInfoData objects for mic and effect, both created in the constructor so
 * neither getter returns null.
 */
package kr.tj.realmasterassist.data;

public class SoundInfoDataContainer {
    private SoundInfoData _mic;
    private SoundInfoData _effect;

    public SoundInfoDataContainer() {
        _mic = new SoundInfoData();
        _effect = new SoundInfoData();
    }

    public SoundInfoData get_mic() {
        return _mic;
    }

    public SoundInfoData get_effect() {
        return _effect;
    }
}
