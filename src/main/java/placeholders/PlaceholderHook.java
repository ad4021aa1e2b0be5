/*
 * Exposes data about the region a player is standing in to PlaceholderAPI, looking the region up
 * through the plugin's region manager on every request. The expansion identifier, the author
 * separator, the placeholder keys and the text for a missing region come from textN methods. On
 * first use, each of these decodes a masked literal through a method-handle bootstrap and caches
 * the resulting constant call site in a shared atomic cell array. Later calls reuse the cached
 * call site. A linkage failure is also cached, so it is rethrown on each call rather than retried.
 */
package placeholders;

import region.Region;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.entity.Player;

public final class PlaceholderHook extends PlaceholderExpansion {

    /**
     * Mask that is XORed into every decoded character. The addition binds tighter than ^, so the
     * two small numbers are summed before the XORs. Because the hash of the fully qualified class
     * name is mixed in, renaming the class or moving its package changes the mask, and every
     * masked literal below then decodes to different text.
     */
    private static int k = 7585 + 21445 ^ 0x55DE2CAB ^ PlaceholderHook.class.getName().hashCode();

    /**
     * Owning plugin. It supplies the region manager and the description used for the author and
     * version.
     */
    private final AxoProtectionBlock plugin;

    /**
     * Only stores the plugin; nothing is decoded or looked up until PlaceholderAPI calls the
     * methods below.
     */
    public PlaceholderHook(AxoProtectionBlock plugin) {this.plugin = plugin;}

    @Override
    public String getIdentifier() {
        // Identifier under which PlaceholderAPI registers this expansion, decoded on first use and
        // cached in cell 3.
        return text2();
    }

    @Override
    public String getAuthor() {
        // Joins every author listed in the plugin description, using the decoded text of cell 5 as
        // the separator; an empty author list gives an empty string.
        return String.join(text4(), plugin.getDescription().getAuthors());
    }

    @Override
    public String getVersion() {
        return plugin.getDescription().getVersion();
    }

    @Override
    public boolean persist() {
        // Returning true asks PlaceholderAPI to keep this expansion registered when PlaceholderAPI
        // itself reloads.
        return true;
    }

    @Override
    public String onPlaceholderRequest(Player p, String key) {
        // A missing player or key yields an empty result instead of an exception.
        if (p == null || key == null) return "";

        // The region is found afresh on each request from the player's current location, so values
        // follow the player as they move; null means no region covers that spot.
        Region r = plugin.regionManager().regionAt(p.getLocation()).orElse(null);
        // Trimming and lowercasing make keys case-insensitive and tolerant of surrounding spaces.
        // From here on, this local k shadows the static mask field.
        String k = key.trim().toLowerCase();

        // This single key is answered before the null check and returns "true" or "false",
        // depending on whether a region was found.
        if (k.equals(text7())) return String.valueOf(r != null);

        // Without a region, only two keys produce text, and both return the decoded text of cell
        // 12; any other key gives an empty string. The same two hash values appear in the region
        // switch below as the cases for indices 2 and 3.
        if (r == null) {
            int i = -1;
            switch (k.hashCode()) {
                case -1565754973 -> { if (k.equals(text8())) i = 0; }
                case -1101649463 -> { if (k.equals(text10())) i = 1; }
                default -> {}
            }
            return switch (i) {
                case 0, 1 -> text11();
                default -> "";
            };
        }

        // The key is matched by hash first and then confirmed with equals.
        int i = -1;
        // A different string that happens to share a listed hash fails the equals check, leaves i
        // at -1 and ends as an empty result. Arrow cases do not fall through, so at most one case
        // runs.
        switch (k.hashCode()) {
            case -2098421992 -> { if (k.equals(text12())) i = 10; }
            case -1565768458 -> { if (k.equals(text13())) i = 1; }
            case -1565754973 -> { if (k.equals(text14())) i = 2; }
            case -1350678467 -> { if (k.equals(text15())) i = 7; }
            case -1292601944 -> { if (k.equals(text16())) i = 5; }
            case -1285448057 -> { if (k.equals(text17())) i = 15; }
            case -1246402334 -> { if (k.equals(text18())) i = 13; }
            case -1233295191 -> { if (k.equals(text19())) i = 19; }
            case -1101649463 -> { if (k.equals(text20())) i = 3; }
            case -938578798 -> { if (k.equals(text21())) i = 6; }
            case -934795532 -> { if (k.equals(text22())) i = 0; }
            case -437055708 -> { if (k.equals(text23())) i = 9; }
            case -355611657 -> { if (k.equals(text24())) i = 12; }
            case -342504514 -> { if (k.equals(text25())) i = 18; }
            case 3355 -> { if (k.equals(text26())) i = 16; }
            case 74348102 -> { if (k.equals(text28())) i = 17; }
            case 106164915 -> { if (k.equals(text29())) i = 4; }
            case 113318802 -> { if (k.equals(text30())) i = 14; }
            case 453734969 -> { if (k.equals(text31())) i = 8; }
            case 1305754627 -> { if (k.equals(text32())) i = 11; }
            default -> {}
        }

        // Indices come in pairs, and each pair yields the same region value, so two distinct keys
        // reach each value. For example, a key hashing to 106164915 that equals text29() sets i to
        // 4 and returns r.ownerName(), while a key left at -1 returns an empty string.
        return switch (i) {
            case 0, 1 -> r.getName();
            case 2, 3 -> r.getName();
            case 4, 5 -> r.ownerName();
            case 6, 7 -> String.valueOf(r.centerX());
            case 8, 9 -> String.valueOf(r.centerY());
            case 10, 11 -> String.valueOf(r.centerZ());
            case 12, 13 -> String.valueOf(r.radius());
            case 14, 15 -> r.worldName();
            case 16, 17 -> r.ownerId().toString();
            case 18, 19 -> r.typeName();
            default -> "";
        };
    }

    // Decodes an XOR-masked string and binds it as a constant call site.
    private static CallSite a(MethodHandles.Lookup l,String m,MethodType ot,String o,int p,int q,int r){int s=o.length();char[]a=new char[s];int t=s*r;for(int i=0;i<s;i++){int ch=o.charAt(i);ch^=k;ch^=i*p;ch^=i>>q;ch^=t;a[i]=(char)ch;}String w=new String(a);MethodHandle f=MethodHandles.constant(String.class,w);return new ConstantCallSite(f);}

    private static String text0(){
        CallSiteLinkage link=CallSiteLinkage.cells.get(0);
        if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(0,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u7362\u7366\u737b\u7363\u736b\u736d\u737d\u733e\u7360\u7364\u7374\u735e\u734a",3,6,18),null);}catch(LinkageError err){link=CallSiteLinkage.keep(0,null,err);}}
        try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}
    }

    /**
     * Finds the static decoder a once and caches its handle in cell 1, which every textN shares. A
     * lookup failure is turned into a LinkageError by failure, stored, and rethrown by get on this
     * call and every later one. The catch in the calling textN then stores that same error in its
     * own cell.
     */
    private static MethodHandle bootstrapHandle(){
        CallSiteLinkage link=CallSiteLinkage.cells.get(1);
        if(link==null){try{link=CallSiteLinkage.keep(1,MethodHandles.lookup().findStatic(PlaceholderHook.class,"a",bootstrapType()),null);}catch(ReflectiveOperationException err){link=CallSiteLinkage.keep(1,null,CallSiteLinkage.failure(err));}catch(LinkageError err){link=CallSiteLinkage.keep(1,null,err);}}
        return(MethodHandle)link.get();
    }

    /**
     * Shape the decoder must have: lookup, name, type, masked text and three ints, returning a
     * CallSite. findStatic fails if the parameters of a differ from this list.
     */
    private static MethodType bootstrapType(){Class<?> []t=new Class<?> []{MethodHandles.Lookup.class,String.class,MethodType.class,String.class,int.class,int.class,int.class};return MethodType.methodType(CallSite.class,t);}
    /**
     * Type of every linked call-site target: no arguments, returning String. site compares the
     * produced target against this type.
     */
    private static MethodType noArgsType(){Class<?> []t=new Class<?> []{};return MethodType.methodType(String.class,t);}
    private static String text1(){CallSiteLinkage link=CallSiteLinkage.cells.get(2);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(2,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u7318\u730b\u7318\u730d\u733c\u7321\u733f\u7320\u734a\u7343\u731f\u7354\u7361\u7368\u737a\u737f\u739d\u7388\u7396\u739f",8,2,7),null);}catch(LinkageError err){link=CallSiteLinkage.keep(2,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    /**
     * Each textN follows the same pattern. It reads its cell, and if the cell is empty it links a
     * call site through the decoder, passing the name "_", the ()String type, the masked literal
     * and three mixing numbers, then stores either the site or the LinkageError. The decoder XORs
     * each character at index i with the mask, with i times the first number, with i shifted right
     * by the second, and with the length times the third. For instance, with a three-character
     * literal and numbers 5, 1 and 2, index 2 gets the mask, 10, 1 and 6.
     */
    private static String text2(){CallSiteLinkage link=CallSiteLinkage.cells.get(3);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(3,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u72d6\u72c3\u72c0\u72e3\u72f5\u72e4\u728b\u7286\u72b4\u72af\u72a6\u725c\u7249\u7249\u7273\u726c\u7214\u7210",12,6,19),null);}catch(LinkageError err){link=CallSiteLinkage.keep(3,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text3(){CallSiteLinkage link=CallSiteLinkage.cells.get(4);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(4,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u73c4\u73d5\u73c0\u73d7\u73e9\u73e6\u73ee\u7383\u7384\u738f\u73f5\u73bc\u73a6\u735d\u7359\u734e\u7365\u7372\u736a\u7361",10,6,4),null);}catch(LinkageError err){link=CallSiteLinkage.keep(4,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    /**
     * Separator used by getAuthor; cached in cell 5.
     */
    private static String text4(){CallSiteLinkage link=CallSiteLinkage.cells.get(5);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(5,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u73c9\u73cc",9,2,2),null);}catch(LinkageError err){link=CallSiteLinkage.keep(5,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text5(){CallSiteLinkage link=CallSiteLinkage.cells.get(6);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(6,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u7315\u731c\u731b\u7338\u733b\u7300\u7351\u736b\u7365\u736b\u739e\u738d\u73bb\u73b4\u73c7",14,3,9),null);}catch(LinkageError err){link=CallSiteLinkage.keep(6,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text6(){CallSiteLinkage link=CallSiteLinkage.cells.get(7);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(7,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u7262\u7260\u7273\u7258\u724d\u7235\u7234\u720a\u721f\u720b\u72ad\u72ed\u72c0\u72d8\u72a9\u72b2\u7294\u7287\u7293\u7364",14,4,24),null);}catch(LinkageError err){link=CallSiteLinkage.keep(7,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    /**
     * Key for the region-present check, answered even when no region is found; cell 8.
     */
    private static String text7(){CallSiteLinkage link=CallSiteLinkage.cells.get(8);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(8,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u7381\u7387\u73b5\u7399\u7389\u738a\u7387\u7380\u738f",1,3,1),null);}catch(LinkageError err){link=CallSiteLinkage.keep(8,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    /**
     * First key still answered without a region; cell 9.
     */
    private static String text8(){CallSiteLinkage link=CallSiteLinkage.cells.get(9);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(9,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u7323\u733e\u7322\u7326\u7316\u730d\u7332\u7379\u736e\u7365\u7350",10,4,16),null);}catch(LinkageError err){link=CallSiteLinkage.keep(9,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text9(){CallSiteLinkage link=CallSiteLinkage.cells.get(10);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(10,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u7304\u730f\u730e\u7327\u7322\u736b\u735c\u734c\u7365\u7369\u737a\u7383\u7393\u738e\u73bb",12,5,10),null);}catch(LinkageError err){link=CallSiteLinkage.keep(10,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    /**
     * Second key still answered without a region; cell 11.
     */
    private static String text10(){CallSiteLinkage link=CallSiteLinkage.cells.get(11);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(11,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u736f\u7374\u7362\u7350\u7343\u734e\u730b\u7327\u730d\u732c\u7309\u73f4\u73e0\u73e7",12,2,18),null);}catch(LinkageError err){link=CallSiteLinkage.keep(11,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    /**
     * Text returned for those two keys when the player is in no region; cell 12.
     */
    private static String text11(){CallSiteLinkage link=CallSiteLinkage.cells.get(12);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(12,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u73d8\u73f5\u73ec\u73ef\u73cb\u73ca\u73cb",10,4,17),null);}catch(LinkageError err){link=CallSiteLinkage.keep(12,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    /**
     * Key for index 10, the region's center Z; cell 13.
     */
    private static String text12(){CallSiteLinkage link=CallSiteLinkage.cells.get(13);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(13,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u7348\u736b\u7349\u735f\u7341\u7341\u735a\u7361",5,4,26),null);}catch(LinkageError err){link=CallSiteLinkage.keep(13,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text13(){CallSiteLinkage link=CallSiteLinkage.cells.get(14);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(14,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u72a7\u72bb\u72a4\u729d\u7296\u728c\u72c8\u72f6\u72ed\u72da\u72df",11,3,28),null);}catch(LinkageError err){link=CallSiteLinkage.keep(14,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text14(){CallSiteLinkage link=CallSiteLinkage.cells.get(15);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(15,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u73a4\u73b1\u73b5\u73b9\u73b0\u73b3\u7384\u73b7\u73ab\u73a8\u73a5",2,2,5),null);}catch(LinkageError err){link=CallSiteLinkage.keep(15,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    /**
     * Key for index 7, the region's center X; cell 16.
     */
    private static String text15(){CallSiteLinkage link=CallSiteLinkage.cells.get(16);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(16,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u7325\u733b\u7322\u7325\u731c\u7314\u733e\u731a\u737e\u7362\u7364\u7341\u7348",9,5,14),null);}catch(LinkageError err){link=CallSiteLinkage.keep(16,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text16(){CallSiteLinkage link=CallSiteLinkage.cells.get(17);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(17,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u7363\u737e\u7362\u7366\u7356\u734d\u7372\u7338\u7336\u7325\u7310\u730d",10,4,20),null);}catch(LinkageError err){link=CallSiteLinkage.keep(17,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text17(){CallSiteLinkage link=CallSiteLinkage.cells.get(18);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(18,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u72d7\u72cb\u72d5\u72ec\u72e4\u72fe\u72bb\u729c\u7296\u72b0\u72a2\u72bd",11,1,27),null);}catch(LinkageError err){link=CallSiteLinkage.keep(18,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text18(){CallSiteLinkage link=CallSiteLinkage.cells.get(19);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(19,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u73be\u73a5\u73b3\u7381\u7393\u739e\u73db\u73e2\u73f3\u73d2\u73d5\u732c\u7335\u7325\u7317",12,5,3),null);}catch(LinkageError err){link=CallSiteLinkage.keep(19,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text19(){CallSiteLinkage link=CallSiteLinkage.cells.get(20);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(20,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u7341\u7354\u7350\u735c\u7354\u7357\u7360\u734e\u734a\u734f\u7354\u7350\u7375\u7341\u734a",2,3,14),null);}catch(LinkageError err){link=CallSiteLinkage.keep(20,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text20(){CallSiteLinkage link=CallSiteLinkage.cells.get(21);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(21,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u73ab\u73b8\u73b6\u73bc\u73a6\u73a3\u739e\u73aa\u738a\u73a3\u739e\u739b\u7386\u7389",4,3,4),null);}catch(LinkageError err){link=CallSiteLinkage.keep(21,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text21(){CallSiteLinkage link=CallSiteLinkage.cells.get(22);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(22,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u73c7\u73dc\u73c1\u73c4\u73e0\u73ee",8,6,14),null);}catch(LinkageError err){link=CallSiteLinkage.keep(22,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text22(){CallSiteLinkage link=CallSiteLinkage.cells.get(23);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(23,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u73f3\u73e3\u73e9\u73fc\u73f0\u73ce",7,1,16),null);}catch(LinkageError err){link=CallSiteLinkage.keep(23,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text23(){CallSiteLinkage link=CallSiteLinkage.cells.get(24);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(24,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u73d8\u73c5\u73d9\u73dd\u73ed\u73f6\u73c9\u7394\u73a5\u7382\u73af\u73a0\u73bb\u735d\u7355",10,4,5),null);}catch(LinkageError err){link=CallSiteLinkage.keep(24,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text24(){CallSiteLinkage link=CallSiteLinkage.cells.get(25);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(25,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u73f3\u73d5\u73fd\u73e1\u73e1\u73ef\u73ee\u73ef",3,4,13),null);}catch(LinkageError err){link=CallSiteLinkage.keep(25,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text25(){CallSiteLinkage link=CallSiteLinkage.cells.get(26);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(26,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u739a\u7387\u738a\u7389\u7385\u73a8\u73a4\u73a7",6,4,1),null);}catch(LinkageError err){link=CallSiteLinkage.keep(26,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    /**
     * Key for index 16, the owner id; its two-character literal matches the short hash 3355 in the
     * switch. Cell 27.
     */
    private static String text26(){CallSiteLinkage link=CallSiteLinkage.cells.get(27);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(27,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u73a6\u73aa",1,5,23),null);}catch(LinkageError err){link=CallSiteLinkage.keep(27,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text27(){CallSiteLinkage link=CallSiteLinkage.cells.get(28);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(28,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u726e\u7265\u727a\u7247\u724d\u7219\u7223\u7225\u7217\u724f\u7215\u72e0\u72b1\u72ef\u72c9\u72da\u72a8\u72a6",12,1,27),null);}catch(LinkageError err){link=CallSiteLinkage.keep(28,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text28(){CallSiteLinkage link=CallSiteLinkage.cells.get(29);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(29,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u73f0\u73ec\u73f2\u73cb\u73c3\u73d9\u739c\u73a5\u73ba",11,1,11),null);}catch(LinkageError err){link=CallSiteLinkage.keep(29,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    /**
     * Key for index 4, the owner name; cell 30.
     */
    private static String text29(){CallSiteLinkage link=CallSiteLinkage.cells.get(30);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(30,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u73e0\u73f3\u73f6\u73ca\u73d3",11,1,22),null);}catch(LinkageError err){link=CallSiteLinkage.keep(30,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text30(){CallSiteLinkage link=CallSiteLinkage.cells.get(31);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(31,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u73aa\u73bc\u73b3\u739b\u7381",14,5,12),null);}catch(LinkageError err){link=CallSiteLinkage.keep(31,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text31(){CallSiteLinkage link=CallSiteLinkage.cells.get(32);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(32,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u73a1\u7380\u73a7\u73aa\u73a5\u73ae\u7388\u7380",6,3,7),null);}catch(LinkageError err){link=CallSiteLinkage.keep(32,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}
    private static String text32(){CallSiteLinkage link=CallSiteLinkage.cells.get(33);if(link==null){try{MethodHandle b=bootstrapHandle();link=CallSiteLinkage.keep(33,CallSiteLinkage.site(b,MethodHandles.lookup(),"_",noArgsType(),"\u73af\u73bf\u73b4\u73a1\u73ae\u7390\u73a8\u7395\u73ba\u7390\u73fa\u73f4\u73e0\u73f3\u73cc",7,4,4),null);}catch(LinkageError err){link=CallSiteLinkage.keep(33,null,err);}}try{return(String)((CallSite)link.get()).getTarget().invokeExact();}catch(Throwable error){throw CallSiteLinkage.pass(error);}}

    // Caches each linked call site (or its linkage failure) by cell index.
    private static final class CallSiteLinkage{

        /**
         * One slot per cached value. Cell 0 belongs to text0, cell 1 to the decoder handle, and
         * cell N+1 to textN, up to text32 in cell 33. A slot index of 34 or more would throw
         * IndexOutOfBoundsException. A null slot means nothing has been linked yet.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells=new AtomicReferenceArray<>(34);

        /**
         * Linked result: a CallSite for a textN, or the decoder's MethodHandle for cell 1. It is
         * null when linking failed.
         */
        final Object value;

        /**
         * Non-null exactly when linking failed; get rethrows it.
         */
        final LinkageError error;

        CallSiteLinkage(Object value,LinkageError error){

            this.value=value;

            this.error=error;

        }

        /**
         * compareAndSet only fills an empty slot. When threads race, the first stored entry wins,
         * and every caller gets that entry back from the following read, even if its own attempt
         * produced a different one.
         */
        static CallSiteLinkage keep(int cell,Object value,LinkageError error){cells.compareAndSet(cell,null,new CallSiteLinkage(value,error));return cells.get(cell);}

        Object get()

        {

            // A failed link is never retried: each later get on the same cell throws the same
            // stored error instance.
            if(error!=null)

            {

                throw error;

            }

            return value;

        }

        /**
         * Invokes the bootstrap with the arguments in order (lookup, name, type, extra values) and
         * checks the result. It must be a CallSite whose target type equals the requested type at
         * arguments[2]. Errors pass through unchanged. Any other throwable, including the two
         * thrown here, is wrapped in BootstrapMethodError, a LinkageError, so the catch in textN
         * caches it.
         */
        static Object site(MethodHandle bootstrap,Object...arguments)

        {

            try{Object made=bootstrap.invokeWithArguments(arguments);if(!(made instanceof CallSite)){throw new ClassCastException();}if(!((CallSite)made).getTarget().type().equals(arguments[2])){throw new WrongMethodTypeException();}return made;}catch(Error error){throw error;}catch(Throwable error){throw new BootstrapMethodError(error);}
        }

        static Object constant(MethodHandle bootstrap,Object...arguments)

        {

            try{if(bootstrap.type().parameterCount()<2||bootstrap.type().parameterType(0)!=MethodHandles.Lookup.class){throw new BootstrapMethodError();}return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));}catch(Error error){throw error;}catch(Throwable error){throw new BootstrapMethodError(error);}
        }

        /**
         * Maps a reflective lookup exception to a LinkageError subclass.
         * IncompatibleClassChangeError is the default, replaced for access, missing-method and
         * missing-field cases.
         */
        static LinkageError failure(ReflectiveOperationException error)

        {

            // A cause that is already a LinkageError is returned unchanged, so an error raised
            // during lookup keeps its original type.
            if(error.getCause() instanceof LinkageError)

            {

                return(LinkageError)error.getCause();

            }

            LinkageError out=new IncompatibleClassChangeError(error.getMessage());

            if(error instanceof IllegalAccessException)

            {

                out=new IllegalAccessError(error.getMessage());

            }

            if(error instanceof NoSuchMethodException)

            {

                out=new NoSuchMethodError(error.getMessage());

            }

            if(error instanceof NoSuchFieldException)

            {

                out=new NoSuchFieldError(error.getMessage());

            }

            // The new error's cause is the original cause, or the exception itself when it has
            // none, so the stack trace is not lost.
            out.initCause(error.getCause()==null?error:error.getCause());

            return out;

        }

        /**
         * Rethrows any Throwable without wrapping. The cast to T is erased at run time, and T is
         * inferred as RuntimeException at the call sites, so checked exceptions escape without a
         * throws clause. It never returns; the RuntimeException return type only lets callers
         * write throw pass(error), so the compiler treats that path as ended.
         */
        static<T extends Throwable> RuntimeException pass(Throwable error) throws T

        {

            throw(T)error;

        }

    }

}
