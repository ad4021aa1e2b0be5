/*
 * Finds the registered RegionService through Bukkit's services manager. findService returns an
 * Optional, and getService unwraps it or throws an IllegalStateException. The exception texts are
 * held as encoded char data. On first use, a bootstrap method reached through a MethodHandle
 * decodes each one, and the result is cached in a shared slot array, so the decoding runs at most
 * once per slot. The mutable ISAAC_SEED is stepped on each lookup, but the value returned never
 * depends on it.
 */
package internal;

import api.RegionService;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Resolves the {@link RegionService} from Bukkit's service registry.
 *
 * <p>Use {@link #findService()} for an optional lookup, or {@link #getService()}
 * to fail when the service is missing.
 */
public final class ServiceLocator {

    /**
     * Each constant is decoded by a() with its own parameters: DATA1 in readString0 with
     * (10,4,16), DATA2 in readString1 with (8,2,5), DATA3 in readString2 with (2,5,8) and DATA4 in
     * readString3 with (12,4,6). Changing a constant or its parameters changes the decoded text.
     */
    private static final String DATA1 = "\ub0e8\ub0ee\ub0f1\ub0e6\ub0d7\ub0cb\ub0d6\ub0a4\ub0b5\ub0a5\ub0cf\ub093\ub09a\ub066\ub06b\ub07c\ub05e\ub049\ub051\ub05a";
    private static final String DATA2 = "\ub1fa\ub1e0\ub1f8\ub1e6\ub1c8\ub1c6\ub1c3\ub1cd\ub1b7\ub1f1\ub1af\ub1a0\ub191\ub19c\ub18d\ub184";
    private static final String DATA3 = "\ub132\ub137\ub13b\ub138\ub12b\ub171\ub138\ub120\ub13f\ub169\ub120\ub12b\ub163\ub133\ub126\ub12b\ub11c\ub11c";
    private static final String DATA4 = "\ub17c\ub149\ub14a\ub149\ub17f\ub16e\ub101\ub10c\ub13e\ub125\ub12c\ub1d6\ub1c3\ub1e3\ub1f9\ub1e6\ub19f\ub19b\ub1c4\ub199\ub19c\ub189\ub014\ub041\ub06f\ub030\ub06a\ub017\ub018\ub040\ub026\ub02d\ub0d8\ub0da\ub0d4\ub0ef\ub0ea\ub0f1\ub092\ub08f\ub0f1";

    private static int ISAAC_SEED = (int) System.nanoTime();
    /**
     * The addition binds before the XORs, so 0x58de + 0x6f4d = 0xC82B is folded in first. Because
     * the class name's hashCode is mixed in, renaming or moving this class changes the key and
     * therefore every decoded string.
     */
    private static final int CONST_SEED = 0x58de + 0x6f4d ^ 0x9a880c36
            ^ ServiceLocator.class.getName().hashCode();

    /**
     * The private constructor keeps the class static-only; readString0 and readString1 are reached
     * only from these two checks.
     */
    private ServiceLocator(){
        if(new int[0].length!=0){throw new IllegalStateException(readString0());}
        if(Integer.signum(0)!=0){throw new RuntimeException(readString1());}
    }

    /**
     * Attempts to resolve the {@link RegionService} from the Bukkit service manager.
     *
     * @return an {@link Optional} with the service, or {@link Optional#empty()} if no
     *         provider is registered.
     */
    public static Optional<RegionService> findService()
    {
        // Steps the shared seed with shift-XOR updates and then mixes in System.nanoTime(); the
        // provider lookup below does not read it.
        ISAAC_SEED^=ISAAC_SEED<<13^ISAAC_SEED>>>17;if((MethodHandles.lookup().lookupModes()^MethodHandles.lookup().lookupModes()|(Number.class.isArray()?1:0))!=0)
        {
        ISAAC_SEED^=ISAAC_SEED<<13^ISAAC_SEED>>>17;}
        int current=ISAAC_SEED;Integer.signum(current^current);ISAAC_SEED^=(int)System.nanoTime();
        // Bukkit returns null from getRegistration when no plugin has registered a RegionService
        // provider.
        RegisteredServiceProvider<RegionService> provider = Bukkit.getServicesManager()
                      .getRegistration(RegionService.class);
        return provider == null ? Optional.empty()
                : Optional.of(provider.getProvider());
    }

    /**
     * Resolves the {@link RegionService} from the Bukkit service manager, throwing
     * an {@link IllegalStateException} if the service is not available.
     *
     * @return the {@link RegionService} instance.
     * @throws IllegalStateException if no provider is registered.
     */
    public static RegionService getService(){int current=ISAAC_SEED;int compare=Integer.compare(current,current);
        // Delegates to findService; the supplier builds the exception and its readString3 message
        // only when the Optional is empty, so decoding costs nothing on success.
        if(compare!=0){throw new AssertionError(readString2());}return   findService  (    ).orElseThrow ( ( ) ->   {int sd=ISAAC_SEED;if(42+~42+1!=0){sd=Integer.signum(sd);}
     IllegalStateException missing=new IllegalStateException(readString3());
     ISAAC_SEED^=sd^sd;return missing;
    } ) ;
    }

    /**
     * Holds either a linked value or the LinkageError raised while linking it, so a failed slot
     * rethrows the same error on every later read instead of retrying.
     */
    private record Linkage(Object data,LinkageError error)
    {

    /**
     * There are five lazily filled slots: 0, 2, 3 and 4 hold the call sites of readString0,
     * readString1, readString2 and readString3, and 1 holds the bootstrap handle. keep uses
     * compareAndSet, so under a race the first stored Linkage wins and every caller receives that
     * one.
     */
    private static final AtomicReferenceArray<ServiceLocator.Linkage>cells=new AtomicReferenceArray<>(5);
        private static ServiceLocator.Linkage keep(int id,Object value,LinkageError e){cells.compareAndSet(id,null,new ServiceLocator.Linkage(value,e));return cells.get(id);}

        /**
         * site invokes the bootstrap with p, where p[2] is the expected MethodType. It rejects a
         * non-CallSite result or a target of the wrong type, rethrows Errors unchanged and wraps
         * any other Throwable in BootstrapMethodError.
         */
        Object value(){if(error!=null){throw error;}return data;} static Object site(MethodHandle s,Object...p){try{Object result=s.invokeWithArguments(p);if(!(result instanceof CallSite))throw new ClassCastException();if(!((CallSite)result).getTarget().type().equals(p[2]))throw new WrongMethodTypeException();return result;}catch(Error ex){throw ex;}catch(Throwable ex){throw new BootstrapMethodError(ex);}}
        /**
         * Requires a handle whose first of at least two parameters is a Lookup, then passes its
         * result through an identity handle typed by the Class in p[2].
         */
        static Object constant(MethodHandle s,Object...p){try{if(s.type().parameterCount()<2||(s.type().parameterType(0)!=MethodHandles.Lookup.class))throw new BootstrapMethodError();return MethodHandles.identity((Class<?>)p[2]).invoke(s.invokeWithArguments(p));}catch(Error ex){throw ex;}catch(Throwable ex){throw new BootstrapMethodError(ex);}}
        /**
         * Maps a reflective failure to the matching LinkageError, for example
         * NoSuchMethodException to NoSuchMethodError. If the cause is already a LinkageError it is
         * returned as is. Otherwise IncompatibleClassChangeError is the fallback, with the cause,
         * or the exception itself, attached.
         */
        static LinkageError failure(ReflectiveOperationException t) {
            if (t.getCause() instanceof LinkageError) {
                return (LinkageError) t.getCause();
            }
            LinkageError e = new IncompatibleClassChangeError(t.getMessage());
            if (t instanceof IllegalAccessException)    e = new IllegalAccessError(t.getMessage());
            if (t instanceof NoSuchMethodException)     e = new NoSuchMethodError(t.getMessage());
            if (t instanceof NoSuchFieldException)      e = new NoSuchFieldError(t.getMessage());
            e.initCause(t.getCause() == null ? t : t.getCause());
            return e;
        }

        /**
         * Rethrows any Throwable unchecked through an unchecked generic cast and never returns;
         * the RuntimeException return type only lets callers write throw Linkage.pass(x).
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T { throw (T) t; }
    }

    // Looked up by name from bootstrapHandle(); unmasks an encoded string constant.
    private static CallSite a(MethodHandles.Lookup lookup,
                                      String constantName,
                                      MethodType constantType,
                                      String encoded,
                                      int multiplier,
                                      int rotation,
                                      int polarity) {
        // Works on a copy of the encoded chars, so the constant itself is never altered.
        final char[] buf = encoded.toCharArray();
        final int len = buf.length;
        // sign depends only on the length, so it is the same for every char. For example, DATA1
        // has 20 chars and polarity 16, which gives 320.
        final int sign = polarity * len;
        int index = 0;
        while (index < len) {
            // The key per char is CONST_SEED ^ index*multiplier ^ index>>rotation ^ sign, and the
            // compound assignment keeps only the low 16 bits. For index 3 with multiplier 10 and
            // rotation 4, the middle terms are 30 and 0.
            buf[index] ^= CONST_SEED
                    ^ ((index * multiplier))
                    ^ (index >> rotation)
                    ^ sign;
            index += 1;
        }
        final String decrypted = new String(buf);
        // A ConstantCallSite fixes the decoded String for good, so later invokeExact calls return
        // it without decoding again.
        return new ConstantCallSite(MethodHandles.constant(String.class, decrypted));
    }

    /**
     * Each readStringN links its slot once through bootstrapHandle, using the name "_" and a
     * no-argument String type, caches either the call site or the error, then invokes the target.
     * bootstrapHandle finds a() by name and exact parameter list, so renaming a or changing its
     * parameters ends in NoSuchMethodError via failure.
     */
    private static String readString3(){var cell=Linkage.cells.get(4);if(cell==null){try{cell=Linkage.keep(4,Linkage.site(bootstrapHandle(),MethodHandles.lookup(),"_",noArgStringType(),DATA4,12,4,6),null);}catch(LinkageError e){cell=Linkage.keep(4,null,e);}} try{return (java.lang.String)((CallSite)cell.value()).getTarget().invokeExact();}catch(Throwable x){throw Linkage.pass(x);}} private static MethodHandle bootstrapHandle(){var cell=Linkage.cells.get(1);if(cell==null)try{cell=Linkage.keep(1,MethodHandles.lookup().findStatic(ServiceLocator.class,"a",bootstrapType()),null);}catch(ReflectiveOperationException e){cell=Linkage.keep(1,null,Linkage.failure(e));}catch(LinkageError e){cell=Linkage.keep(1,null,e);}return (MethodHandle)cell.value();} private static MethodType bootstrapType(){return MethodType.methodType(CallSite.class,new java.lang.Class[]{MethodHandles.Lookup.class,String.class,MethodType.class,String.class,int.class,int.class,int.class});} private static MethodType noArgStringType(){return MethodType.methodType(String.class,new java.lang.Class[]{});} private static String readString1(){var cell=Linkage.cells.get(2);if(cell==null){try{cell=Linkage.keep(2,Linkage.site(bootstrapHandle(),MethodHandles.lookup(),"_",noArgStringType(),DATA2,8,2,5),null);}catch(LinkageError e){cell=Linkage.keep(2,null,e);}} try{return (java.lang.String)((CallSite)cell.value()).getTarget().invokeExact();}catch(Throwable x){throw Linkage.pass(x);}} private static String readString2(){var cell=Linkage.cells.get(3);if(cell==null){try{cell=Linkage.keep(3,Linkage.site(bootstrapHandle(),MethodHandles.lookup(),"_",noArgStringType(),DATA3,2,5,8),null);}catch(LinkageError e){cell=Linkage.keep(3,null,e);}} try{return (java.lang.String)((CallSite)cell.value()).getTarget().invokeExact();}catch(Throwable x){throw Linkage.pass(x);}} private static String readString0(){var cell=Linkage.cells.get(0);if(cell==null){try{cell=Linkage.keep(0,Linkage.site(bootstrapHandle(),MethodHandles.lookup(),"_",noArgStringType(),DATA1,10,4,16),null);}catch(LinkageError e){cell=Linkage.keep(0,null,e);}} try{return (java.lang.String)((CallSite)cell.value()).getTarget().invokeExact();}catch(Throwable x){throw Linkage.pass(x);}}

}
